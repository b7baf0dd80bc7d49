/*
 * Details button that opens its url in the browser from the button's activity. The one-argument
 * constructor uses the standard website label and icon; the other lets a caller or subclass choose
 * both.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.app.Activity;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

/**
 * Opens the website in the browser. Subclasses may open it another way.
 */
public class DetailsButtonWebsite
        extends DetailsButton<String> {

    public DetailsButtonWebsite(String website) {
        this(website, ApplicationProvider.context().getString(R.string.website), R.drawable.icon_www);
    }

    public DetailsButtonWebsite(String website, String title, int imageResourceId) {
        super(website, title, imageResourceId);
    }

    @Override
    public boolean isValid() {
        // Checks only that the url is neither null nor empty; it is not parsed here.
        return !Utils.isNullOrEmpty(this.targetObject);
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        // The button's context must be an Activity, or this cast throws.
        Utils.browseWebPage((Activity) button.getContext(), targetObject);
    }

    @Override
    public String defaultGATracking() {
        return GAUtils.ACTION_WEBSITE_BUTTON_CLICKED;
    }
}
