/*
 * Shows the contact screen for the hotel that HotelManager reports as checked: its image, title
 * and address, then one call button per phone number and a website button. Once the view exists,
 * onViewCreated logs the screen name and fills everything in a single pass through updateUI.
 * Buttons are inflated from one shared layout and appended to details_buttons_view, so their order
 * is the order of the add calls. Back presses are always passed on to the host navigation
 * activity.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.Hotel
import de.zenvevan.data.ImageSet
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.DetailsScreenInfoView
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.StringUtils
import de.zenvevan.utils.Utils

class ContactFragment : BaseFragment(), FragmentBackHandlerInterface {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.screen_contact, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen is logged before the hotel is read, so it is tracked even when no hotel is
        // checked.
        GAUtils.trackScreenName("Contact Screen", activity as Activity?)
        updateUI()
    }

    /**
     * Assumes the host is a BaseNavigationActivity and always reports the press as handled, so
     * nothing else reacts to it.
     */
    override fun couldHandleOnBackPressed(): Boolean {
        (activity as BaseNavigationActivity).backPressedFromFragment()
        return true
    }

    private fun updateUI() {
        val manager = HotelManager.instance()
        val hotel = manager.checkedHotel

        // With no checked hotel, none of the views are filled and no buttons are added.
        if (hotel != null) {
            setHotelImage(hotel.icon)

            val titleView = requireView().findViewById<View>(R.id.titleTextView) as CustomFontTextView
            titleView.text = hotel.title

            val detailsInfoScreenView = requireView().findViewById<View>(R.id.details_info_screen) as DetailsScreenInfoView
            // The second line joins zip and city with one space, so zip "10115" and city "Berlin"
            // give "10115 Berlin".
            detailsInfoScreenView.setPlaceText(StringUtils.formatPlaceNameString(hotel.address1, hotel.zip + " " + hotel.city))

            // Phone buttons are appended before the website button, so they come before it in the
            // list.
            addPhoneNumbers(hotel)
            addWebsite(hotel)
        }
    }

    private fun addWebsite(hotel: Hotel) {

        // The list is passed as parent only for layout parameters, with attachToRoot false; the
        // view is added by hand at the end of this method.
        val buttonBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.details_screen_button,
                requireView().findViewById<View>(R.id.details_buttons_view) as LinearLayout, false)
        val detailsButtonView = buttonBinding.root as LinearLayout

        val imageView = detailsButtonView.findViewById<View>(R.id.details_image) as ImageView
        imageView.setImageDrawable(resources.getDrawable(R.drawable.icon_www))

        val mapButtonTextView = detailsButtonView.findViewById<View>(R.id.details_text_view) as CustomFontTextView
        mapButtonTextView.text = getString(R.string.website)

        // A tap opens the hotel's website and logs the event with the website as its label.
        detailsButtonView.setOnClickListener {
            Utils.browseWebPage(activity as Activity?, hotel.website)
            GAUtils.trackObjectEvent(hotel, null, "Website button clicked", hotel.website, 0)
        }

        val detailsButtonViewListing = requireView().findViewById<View>(R.id.details_buttons_view) as LinearLayout
        detailsButtonViewListing.addView(detailsButtonView)
    }

    private fun addPhoneNumbers(hotel: Hotel) {

        // Each number gets its own freshly inflated button; an empty list adds none.
        for (number in hotel.phoneNumbers) {
            val buttonBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.details_screen_button,
                    requireView().findViewById<View>(R.id.details_buttons_view) as LinearLayout, false)
            val detailsButtonView = buttonBinding.root as LinearLayout

            val imageView = detailsButtonView.findViewById<View>(R.id.details_image) as ImageView
            imageView.setImageDrawable(resources.getDrawable(R.drawable.icon_call))

            val mapButtonTextView = detailsButtonView.findViewById<View>(R.id.details_text_view) as CustomFontTextView
            mapButtonTextView.text = number.label

            detailsButtonView.setOnClickListener {
                // The call and its tracking run only inside the callback given to the dialog, not
                // on the tap itself.
                Utils.showDialogCallNumber(activity as Context?, number) { _, _ ->
                    Utils.callNumber(activity as Context?, number)
                    GAUtils.trackObjectEvent(hotel, null, "Phone button clicked", number.label, 0)
                }
            }

            val detailsButtonViewListing = requireView().findViewById<View>(R.id.details_buttons_view) as LinearLayout
            detailsButtonViewListing.addView(detailsButtonView)
        }
    }

    /**
     * Only the twoToOne_L URL is used; with no icon or no URL, venue_image keeps the visibility
     * set in the layout.
     */
    private fun setHotelImage(hotelIcon: ImageSet?) {
        if (hotelIcon != null) {
            val url = hotelIcon.twoToOne_L
            if (url != null) {
                val imageView = requireView().findViewById<View>(R.id.venue_image) as ImageView
                // Made visible before Picasso starts loading into it.
                imageView.visibility = View.VISIBLE
                Picasso.get().load(url).into(requireView().findViewById<View>(R.id.venue_image) as ImageView?)
            }
        }
    }
}
