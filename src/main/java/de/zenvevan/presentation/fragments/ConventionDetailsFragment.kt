/*
 * Fills the shared details screen with the convention that ConventionManager marks as selected:
 * title, gallery media, start-to-end time, HTML text and three buttons. A null selection leaves
 * the screen untouched.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.data.Convention
import de.zenvevan.managers.ConventionManager
import de.zenvevan.data.PhoneNumber
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory
import de.zenvevan.utils.UtilsDate

class ConventionDetailsFragment : BaseDetailsFragment<Convention?>() {

    override val selectedObject: Convention?
        get() {
            val manager = ConventionManager.instance()
            // Throws if ConventionManager.instance() returns null.
            return manager!!.selectedConvention
        }

    override fun updateUI(selectedObject: Convention?) {
        if (selectedObject == null) return

        val conventionTitle = selectedObject.title
        setTitle(conventionTitle)

        val images = selectedObject.images
        val videos = selectedObject.videos

        setMediaOnGalleryView(images, videos, conventionTitle)

        val startDate = selectedObject.start
        val startTime = startDate.millis
        val endDate = selectedObject.end
        val endTime = endDate.millis
        // Both ends are passed as epoch milliseconds and formatted as one range with the
        // day-month-year hour-minute flags.
        mDetailsScreenInfoView.setTimeText(UtilsDate.formatDateRange(startTime, endTime, UtilsDate.FORMAT_FLAGS_DD_MM_YY_HH_MM))
        loadDetailsHtmlTextOnWebView(selectedObject.text)
        // Buttons go in as call, map and website; the call entry is labelled with the convention
        // title.
        mDetailsButtonsView.addButton(DetailsButtonCall(PhoneNumber(selectedObject.title, selectedObject.phone)))
        mDetailsButtonsView.addButtonMap(selectedObject.latitude, selectedObject.longitude)
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.create(selectedObject.website))
    }
}
