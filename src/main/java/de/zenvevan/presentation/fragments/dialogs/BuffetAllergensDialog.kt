/*
 * Shows buffet allergen information in a dialog that fills the screen. Once its view exists, it
 * hands itself to BuffetAllergensPresenter. The public add methods each append one section to the
 * allergensLayout container, in the order they are called. They use requireView, so they work only
 * while the view exists. Text sections render an HTML title and description. Image sections stack
 * icon-and-label rows, two entries per row in the tablet variant and one per row in the phone
 * variant, with icons loaded from SVG URIs.
 */
package de.zenvevan.presentation.fragments.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetInfoContent
import de.zenvevan.data.buffet.BuffetInfoSection
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.BuffetAllergensPresenter

class BuffetAllergensDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BuffetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is not attached to the container (false), because the fragment framework
        // attaches the returned view itself.
        return inflater.inflate(R.layout.buffet_allergens_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<CustomFontTextView>(R.id.screenNameTextView).text =
            resources.getString(R.string.buffet_app_allergy_screen_title)

        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        // The presenter is created only after the view exists, because the add methods it may
        // trigger call requireView.
        BuffetAllergensPresenter(this).getSectionsData()

        context?.let {
            view.findViewById<CustomFontTextView>(R.id.screenNameTextView)
                .setTextColor(ContextCompat.getColor(it, R.color.app_action_bar_text))
        }

    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart, when the dialog window exists. It stretches the window to fill the
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    fun addTextSection(infoSection: BuffetInfoSection) {
        // The parent is passed only to resolve layout params. The item is attached later, after
        // its texts are set.
        val item =
            LayoutInflater.from(context).inflate(R.layout.buffet_allergy_text_layout, requireView().findViewById<LinearLayout>(R.id.allergensLayout), false)

        item.findViewById<CustomFontTextView>(R.id.sectionTitle).text =
            HtmlCompat.fromHtml(infoSection.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Only the first content entry is shown. An empty content list throws, and a null text or
        // title shows as empty.
        item.findViewById<CustomFontTextView>(R.id.sectionDescription).text =
            HtmlCompat.fromHtml((infoSection.content[0] as BuffetInfoContent).text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(item)
    }

    fun addImageSectionTablet(infoSection: BuffetInfoSection) {

        // The wrapper gets horizontal padding from a dimension resource and stacks the paired rows
        // vertically.
        val containerLayout = LinearLayout(context)
        containerLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerLayout.orientation = LinearLayout.VERTICAL
        resources.getDimensionPixelOffset(R.dimen.buffet_info_layout_padding).let {
            containerLayout.setPadding(it, 0, it, 0)
        }


        // Example: with 5 entries, i takes 0, 2 and 4. The rows pair entries (0,1) and (2,3), and
        // the last row fills only its first slot.
        for (i in infoSection.content.indices step 2) {

            val item =
                LayoutInflater.from(context).inflate(R.layout.buffet_allergy_double_image_layout, containerLayout, false)

            val firstImage = item.findViewById<ImageView>(R.id.firstAllergenIcon)
            val firstText = item.findViewById<CustomFontTextView>(R.id.firstAllergenText)
            val secondImage = item.findViewById<ImageView>(R.id.secondAllergenIcon)
            val secondText = item.findViewById<CustomFontTextView>(R.id.secondAllergenText)

            infoSection.content[i].let {
                setPropertiesToAllergen(it, firstImage, firstText)
            }

            val secondItem = i.inc()

            // This guard covers an odd number of entries. For the unpaired entry, the second icon
            // and label keep whatever the row layout defines.
            if (secondItem < infoSection.content.size)
                infoSection.content[secondItem].let {
                    setPropertiesToAllergen(it, secondImage, secondText)
                }

            containerLayout.addView(item)
        }

        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(containerLayout)
    }

    fun addImageSectionPhone(infoSection: BuffetInfoSection) {

        val containerLayout = LinearLayout(context)
        containerLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerLayout.orientation = LinearLayout.VERTICAL
        resources.getDimensionPixelOffset(R.dimen.buffet_info_layout_padding).let {
            containerLayout.setPadding(it, 0, it, 0)
        }
        // Adds one single-icon row per entry, in list order.
        infoSection.content.forEach {

            val item =
                LayoutInflater.from(context).inflate(R.layout.buffet_allergy_single_image_layout, containerLayout, false)

            val imageView = item.findViewById<ImageView>(R.id.allergenIcon)
            val text = item.findViewById<CustomFontTextView>(R.id.allergenText)

            setPropertiesToAllergen(it, imageView, text)

            containerLayout.addView(item)
        }

        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(containerLayout)
    }

    private fun setPropertiesToAllergen(infoContent: BuffetInfoContent, imageView: ImageView?, textView: CustomFontTextView) {
        val svgImageURI: Uri?
        if (infoContent.image != null) {
            svgImageURI = Uri.parse(infoContent.image)
            GlideToVectorYou.justLoadImage(activity, svgImageURI, imageView)
        } else {
            GlideToVectorYou.justLoadImage(activity, null, imageView)
        }

        // The label is set as plain text, whereas text sections parse their strings as HTML.
        textView.text = infoContent.text
    }
}
