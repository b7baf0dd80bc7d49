/*
 * Builds one call button per phone number of the hotel currently checked in the hotel manager and
 * places them in the screen's button container; with no checked hotel the list stays empty.
 * Tapping a button shows a call dialog for that number. Its click callback places the call and
 * logs an analytics event labelled with the number's label. Back presses are passed to the
 * navigation activity.
 */
package de.zenvevan.presentation.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.PhoneNumber;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

public class CallFragment extends BaseFragment implements FragmentBackHandlerInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.screen_call, inflater, container);

        GAUtils.trackScreenName("Call Screen", getActivity());
        mActionBarConfigurator.setActionBarTitle(R.string.tab_call);

        LinearLayout buttonsListContainer = (LinearLayout) view.findViewById(R.id.call_button_list);
        // Declared final so the click listeners created in the loop can capture it.
        final Hotel hotelChecked = HotelManager.instance().getCheckedHotel();

        if (hotelChecked != null) {
            for (final PhoneNumber phoneNumber : hotelChecked.getPhoneNumbers()) {
                // Inflated with the container for layout params but not attached; addView below
                // attaches it.
                LinearLayout callScreenLayout = (LinearLayout) DataBindingUtil.inflate(inflater, R.layout.details_screen_button, buttonsListContainer, false).getRoot();

                ImageView imageView = callScreenLayout.findViewById(R.id.details_image);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_call));

                CustomFontTextView callLabel = (CustomFontTextView) callScreenLayout.findViewById(R.id.details_text_view);
                callLabel.setText(phoneNumber.getLabel());

                callScreenLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.showDialogCallNumber(getActivity(), phoneNumber, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The call and the tracking event both happen in the dialog's
                                // click callback, not on the button tap itself.
                                Utils.callNumber(getActivity(), phoneNumber);
                                GAUtils.trackObjectEvent(hotelChecked, null, "Phone button clicked", phoneNumber.getLabel(), 0);
                            }
                        });
                    }
                });
                buttonsListContainer.addView(callScreenLayout);
            }
        }
        return view;
    }

    @Override
    public boolean couldHandleOnBackPressed() {
        // The cast assumes the host activity is a BaseNavigationActivity; the activity handles
        // navigation, and true is returned in every case.
        BaseNavigationActivity activity = (BaseNavigationActivity) getActivity();
        activity.backPressedFromFragment();
        return true;
    }

}
