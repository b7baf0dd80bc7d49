/*
 * Detail button that targets a phone number, titled with the number's label and shown with a call
 * icon. A tap opens a call dialog through Utils and only places the call from the dialog's click
 * callback.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import android.content.Context;
import android.content.DialogInterface;

import de.zenvevan.R;
import de.zenvevan.data.PhoneNumber;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.Utils;

public class DetailsButtonCall
        extends DetailsButton<PhoneNumber> {

    public DetailsButtonCall(PhoneNumber phoneNumber) {
        super(phoneNumber, phoneNumber.getLabel(), R.drawable.icon_call);
    }

    @Override
    public boolean isValid() {
        // Valid only when there is a target whose number is neither null nor empty.
        return this.targetObject != null && !Utils.isNullOrEmpty(this.targetObject.getNumber());
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        final Context context = button.getContext();
        Utils.showDialogCallNumber(context, targetObject, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only when the dialog reports a click, so nothing is dialled just by tapping
                // the row.
                Utils.callNumber(context, targetObject);
            }
        });
    }

    @Override
    public String defaultGATracking() {
        // Fixed label returned in place of the base class's null.
        return "Phone button clicked";
    }

}
