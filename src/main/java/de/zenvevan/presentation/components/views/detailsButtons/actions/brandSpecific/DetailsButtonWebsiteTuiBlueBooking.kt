/*
 * Opens a website details button through a dedicated TUI Blue login browser screen instead of the
 * base website handling, passing the button's target as the URL to open.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific

import android.app.Activity
import de.zenvevan.R
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite
import de.zenvevan.utils.ApplicationProvider

class DetailsButtonWebsiteTuiBlueBooking : DetailsButtonWebsite {
    /**
     * Short form used by the factory for plain TUI Blue links, filling in the generic website
     * title and web icon.
     */
    constructor(targetObject: String) : this(targetObject, ApplicationProvider.context().getString(R.string.website), R.drawable.icon_www)
    constructor(targetObject: String, title: String, imageResourceId: Int) : super(targetObject, title, imageResourceId)

    override fun performClickAction(view: DetailButtonView) {
        // The target is cast to String without a check. The screen only starts when the view's
        // context is an Activity; any other context makes the click do nothing.
        val intent = WebBrowserTuiBlueAccountLoginActivity.newIntent(view.context, targetObject as String)
        (view.context as? Activity)?.startActivity(intent)
    }
}
