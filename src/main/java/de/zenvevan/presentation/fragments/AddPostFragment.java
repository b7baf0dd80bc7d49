/*
 * Lets the user write a pinboard post with a subject and a description, with their pinboard
 * profile image shown beside the form. The done menu item checks that both fields are filled and
 * sends the post through the pinboard manager with a response handler. On success the handler
 * shows a toast and pops this fragment off the back stack. Network failures show a plain error
 * toast rather than a retry toast.
 */
package de.zenvevan.presentation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.managers.PinboardManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.components.views.CircleImageView;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.PostRestResponse;
import de.zenvevan.utils.Utils;

public class AddPostFragment extends BaseFragment {

    //region Views
    private EditText mSubjectTxt;
    private EditText mDescriptionTxt;
    private CircleImageView mImageView;
    //endregion

    //region Initialization

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.createFragmentView(R.layout.pinboard_add_post, inflater, container);
        // Resize mode shrinks the window above the soft keyboard so that both fields stay
        // reachable while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mActionBarConfigurator.setActionBarTitle(R.string.add_post_title);
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.done, new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the done item is consumed. Any other id returns false so that another
                // handler can process it.
                if (item.getItemId() == R.id.action_done) {
                    doneButtonClicked();
                    return true;
                }
                return false;
            }
        });

        mSubjectTxt = (EditText) view.findViewById(R.id.post_subject_edit_text);
        mDescriptionTxt = (EditText) view.findViewById(R.id.post_description_edit_text);

        mImageView = (CircleImageView) view.findViewById(R.id.post_image);

        PinboardProfile pinboardProfile = UserManager.instance().getUser().getPinboardProfile();
        // The image loads only when the profile has an image URL. Otherwise the view keeps what
        // the layout gives it.
        if (!Utils.isNullOrEmpty(pinboardProfile.getImageUrl()))
            Picasso.get().load(pinboardProfile.getImageUrl()).into(mImageView);

        return view;
    }

    public void doneButtonClicked() {
        String subject = mSubjectTxt.getText().toString();
        String description = mDescriptionTxt.getText().toString();

        // If either field is empty, for example subject "Hi" with a blank description, an error
        // dialog appears and no request is sent. Text made only of spaces has a nonzero length and
        // passes.
        if (description.length() == 0 || subject.length() == 0) {
            Utils.showOkAlertDialog(getActivity(), getString(R.string.error), getString(R.string.error_fill_all_fields), null);
        } else {
            showLoadingProgressBar();
            PinboardManager.INSTANCE.newPost(subject, description, new PinboardResponseHandler(CallbackType.PINBOARD_NEW_POST));
        }
        // The keyboard is hidden in both branches, after the error dialog or after the request has
        // been sent.
        InputMethodManager inputMethodMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodMgr.hideSoftInputFromWindow(mDescriptionTxt.getApplicationWindowToken(), 0);
    }

    @Override
    public boolean shouldDisplayNetworkErrorRetryView() {
        // Returning false sends failures in the base handler to the plain error toast instead of
        // the retry toast.
        return false;
    }

    //endregion

    //region Responses

    private class PinboardResponseHandler extends BaseFragment.BaseResponseHandler<PostRestResponse> {

        public <T> PinboardResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(PostRestResponse response) {
            switch (callbackType) {
                case PINBOARD_NEW_POST:
                    Toast.makeText(getActivity(), R.string.post_created_successfully, Toast.LENGTH_SHORT).show();
                    // Popping the back stack returns to the previous screen. Returning false
                    // afterwards lets the base handler dismiss the loading bar.
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
            }
            return false;
        }

    }

}
