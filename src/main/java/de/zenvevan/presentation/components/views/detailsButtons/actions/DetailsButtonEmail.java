/*
 * Details button that shows an e-mail address as its label and opens a new mail to that address
 * through Utils.sendEmail.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

/**
 * Shows the e-mail address and opens a new mail to it.
 */
public class DetailsButtonEmail
        extends DetailsButton<String> {

    public DetailsButtonEmail(String email) {
        // The address serves both as the button's target and as its visible title.
        super(email, email, R.drawable.ic_email_black);
    }

    @Override
    public boolean isValid() {
        return !Utils.isNullOrEmpty(this.targetObject);
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        // The address is wrapped in a one-element array for sendEmail.
        Utils.sendEmail(button.getContext(), new String[]{targetObject}, null, null);
    }

    @Override
    public String defaultGATracking() {
        return GAUtils.ACTION_EMAIL_BUTTON_CLICKED;
    }
}
