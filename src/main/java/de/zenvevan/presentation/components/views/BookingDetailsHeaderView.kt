/*
 * Header for booking details that inflates its layout into itself through data binding. setup
 * fills in the title, renders the details HTML in a WebView with the default CSS styles, and wires
 * up the image gallery. The gallery gets page items from the formatter, plus full-screen viewing
 * built from the same image sets with the title as caption. The title therefore has to be set
 * before the gallery is configured.
 */
package de.zenvevan.presentation.components.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.ImageSet
import de.zenvevan.presentation.components.model.ImageWrapperFactory
import de.zenvevan.presentation.components.views.gallery.GalleryPageView
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter
import de.zenvevan.utils.UtilsGUI

class BookingDetailsHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.booking_details_header_view,
            this,
            true
        )
    }

    // region SETUP VIEWS

    fun setup(title: String, details: String, imageSets: ArrayList<ImageSet>) {
        findViewById<CustomFontTextView>(R.id.details_title).text = title
        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(
            findViewById<WebView>(R.id.details_description),
            details
        )
        setImagesOnGalleryView(images = imageSets)
    }

    private fun setImagesOnGalleryView(images: ArrayList<ImageSet>) {

        val pageGalleryItems = DetailsGalleryPageItemsFormatter().create(images, null)
        findViewById<GalleryPageView>(R.id.details_images_gallery).loadPageItems(items = pageGalleryItems)

        val imageWrappers = ImageWrapperFactory().createFromImageSets(images)

        // The cast needs this view to have been inflated with an Activity context; any other
        // context throws here.
        findViewById<GalleryPageView>(R.id.details_images_gallery).displayImagesFullScreenDetailsOnClick(
            context as Activity,
            imageWrappers,
            findViewById<CustomFontTextView>(R.id.details_title).text.toString()
        )

        findViewById<GalleryPageView>(R.id.details_images_gallery).alignBottomGalleryIndicators()
    }

    // endregion
}
