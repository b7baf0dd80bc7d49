/*
 * Lets the user view, edit, register or delete their pinboard profile, and pick or capture a
 * profile image that is then cropped. onCreate fills the form from the cached user and asks the
 * server for a fresh user, whose reply redraws the form through updateUI. Image selection goes
 * through three steps: a storage-permission callback creates a temp file, a chooser dialog
 * launches pick or capture, and onActivityResult feeds either result into a crop activity. A
 * successful crop records the cropped URI. Saving sends name, email and that URI to UserManager,
 * and every server reply is dispatched by callback type in PinboardResponseHandler.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.android.camera.CropImageIntentBuilder
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback

import de.zenvevan.R
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.views.PinboardProfileView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate

import java.io.File
import java.io.IOException

import org.joda.time.DateTime

class PinboardProfileActivity : BaseActivity(), Toolbar.OnMenuItemClickListener {
    /**
     * Temp file created in selectImage. The crop writes its output here, and the camera also
     * writes into it. It is kept across recreation under "current_photo_uri".
     */
    private var mCurrentPhotoUri: Uri? = null
    /**
     * Set only after a successful crop, to the value of mCurrentPhotoUri at that moment. While it
     * is null, saving uploads no new image.
     */
    private var mCroppedPhotoUri: Uri? = null
    private var mUser: User? = null
    /**
     * True when the user has the mandatory login providers. Then the email field is neither filled
     * by updateUI nor required by saveUserProfile.
     */
    private var mIsAccountEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores both URIs if the activity was recreated while the camera or crop screen was in
        // front. Without this, onActivityResult would lose the file the crop wrote to.
        mCurrentPhotoUri = savedInstanceState?.getParcelable("current_photo_uri")
        mCroppedPhotoUri = savedInstanceState?.getParcelable("cropped_photo_uri")

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.screen_profile)

        val emailText = findViewById<EditText>(R.id.profile_email_text)
        // Only the keyboard's Done action saves. Other actions return false so their default
        // handling still runs.
        emailText.setOnEditorActionListener { _, actionId, event ->
            if (android.view.inputmethod.EditorInfo.IME_ACTION_DONE == actionId) {
                saveUserProfile()
                return@setOnEditorActionListener true
            }
            false
        }

        mUser = UserManager.instance().user
        // With no cached user, the elvis operator leaves the account treated as not enabled.
        mIsAccountEnabled = mUser?.hasManadatoryLoginProvidersForPinboard() ?: false

        findViewById<Button>(R.id.profile_image_select_button).setOnClickListener { selectImage() }

        // The request is asynchronous. updateUI below shows the cached profile first, and the
        // USER_SHOW reply redraws the form with server data.
        UserManager.instance().showUser(PinboardResponseHandler(CallbackType.USER_SHOW))

        updateUI(mUser?.pinboardProfile)
        mActionBarConfigurator.setActionBarTitle(R.string.pinboard_profile)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.edit_menu, this)
        // The cancel item deletes the profile (see onMenuItemClick), so it is shown only for a
        // registered profile. It stays hidden when there is no user.
        mActionBarConfigurator.titleToolbar.menu.findItem(R.id.action_cancel).setVisible(mUser?.pinboardProfile?.isRegistered ?: false)

        super.shouldEnableUpNavigation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("current_photo_uri", mCurrentPhotoUri)
        outState.putParcelable("cropped_photo_uri", mCroppedPhotoUri)
    }

    /**
     * A null profile leaves the form untouched. The preview date is always today's date, not a
     * date from the profile. The title reads pinboard_profile once registered and register
     * otherwise.
     */
    fun updateUI(profile: PinboardProfile?) {
        if (profile == null) return

        val privacyFormattedLink = PrivacyStatementUtils.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.PINBOARD)

        findViewById<EditText>(R.id.profile_name_text).setText(profile.name)
        // The email field is made visible and filled only without enabled login providers. The
        // privacy hint switches to the variant without email otherwise.
        if (!mIsAccountEnabled) {
            findViewById<EditText>(R.id.profile_email_text).visibility = View.VISIBLE
            findViewById<EditText>(R.id.profile_email_text).setText(profile.email)

            val viewModel = PrivacyInfoLinkViewModel(R.string.privacy_pinboard_hint, R.string.privacy_statement_link, privacyFormattedLink)
            findViewById<PrivacyInfoLinkView>(R.id.profile_privacy_info_view).update(viewModel)
        } else {
            val viewModel = PrivacyInfoLinkViewModel(R.string.privacy_pinboard_hint_wo_email, R.string.privacy_statement_link, privacyFormattedLink)
            findViewById<PrivacyInfoLinkView>(R.id.profile_privacy_info_view).update(viewModel)
        }

        findViewById<PinboardProfileView>(R.id.profile_view).setProfileImageUrl(profile.imageUrl)
        findViewById<PinboardProfileView>(R.id.profile_view).setAuthorName(profile.name)
        findViewById<PinboardProfileView>(R.id.profile_view).setDateText(UtilsDate.parseDateMillisToLocalizedDateFormat(DateTime.now().millis, UtilsDate.FORMAT_FLAGS_DD_MM_YY))

        val titleString = if (profile.isRegistered) R.string.pinboard_profile else R.string.register
        mActionBarConfigurator.setActionBarTitle(getString(titleString))
    }

    private fun deleteProfileButtonClicked() {
        // The confirm button shows a loading dialog and sends the delete request. A successful
        // reply finishes the activity in PinboardResponseHandler.
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            Utils.showLoadingDialog(this@PinboardProfileActivity)
            UserManager.instance().deleteProfile(PinboardResponseHandler(CallbackType.USER_DELETE_PINBOARD_PROFILE))
        }

        // The delete label carries the listener, and the cancel label gets a null listener, so
        // cancelling only closes the dialog.
        Utils.showOkCancelAlertDialog(this,
                getString(R.string.delete_profile_confirmation),
                getString(R.string.delete_profile_confirmation_body),
                onClickListener,
                getString(R.string.delete_profile),
                null,
                getString(R.string.cancel))
    }

    private fun saveUserProfile() {
        val nameString = findViewById<EditText>(R.id.profile_name_text).text.toString()
        val emailString = findViewById<EditText>(R.id.profile_email_text).text.toString()
        // Reads the user fresh from UserManager rather than mUser. If it is null, nothing happens
        // and no dialog is shown.
        val user = UserManager.instance().user

        // Name must be non-empty, and email must be non-empty unless the account is enabled.
        // Example: name "Ann" with empty email passes when mIsAccountEnabled is true, but shows
        // the error dialog when it is false.
        if (!nameString.isNotEmpty() || !(emailString.isNotEmpty() || mIsAccountEnabled)) {
            Utils.showOkAlertDialog(this, getString(R.string.error), getString(R.string.error_fill_all_fields), null)
        } else if (user != null) {
            hideKeyboard()
            Utils.showLoadingDialog(this)
            // copy keeps every other profile field and replaces only name and email.
            val profileToUpdate = user.pinboardProfile.copy(
                name = nameString,
                email = emailString
            )

            // Only an image that finished cropping is uploaded; mCroppedPhotoUri stays null
            // until then.
            UserManager.instance().updatePinboardProfile(profileToUpdate, mCroppedPhotoUri, PinboardResponseHandler(CallbackType.USER_UPDATE_PINBOARD_PROFILE))
        }
    }

    /**
     * createTempFile adds random characters between the prefix and ".jpg" in the public Pictures
     * directory. On IOException this returns null, and selectImage then stops silently.
     */
    private fun createImageFile(): File? {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        val storageDir = File(dir)
        var image: File? = null
        try {
            image = File.createTempFile(IMAGE_PROFILE_NAME, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return image
    }

    fun selectImage() {
        // Runs only after storage permission is granted. The file must exist before the chooser,
        // because capture writes into it and the crop later overwrites it.
        val onPermissionsGrantedCallback = OnPermissionGrantedCallback {
            val capturedImage = createImageFile() ?: return@OnPermissionGrantedCallback
            mCurrentPhotoUri = Uri.fromFile(capturedImage)
            presentImageChooserDialog(capturedImage)
        }

        mPermissionsRequester.requestStoragePermissionsForApplication(this, onPermissionsGrantedCallback)
    }

    /**
     * Option index 0 is pick and 1 is capture. The array order must match the when branches below.
     */
    private fun presentImageChooserDialog(outputImageFile: File?) {
        val options = arrayOf<CharSequence>(getString(R.string.select_image), getString(R.string.capture_image))

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_image))
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> Utils.startActivityWithPickImageIntent(this@PinboardProfileActivity, PinboardProfileActivity.REQUEST_CODE_IMAGE_SELECT)
                1 -> Utils.openCaptureImage(this@PinboardProfileActivity, outputImageFile, PinboardProfileActivity.REQUEST_CODE_IMAGE_CAPTURE)
            }
        }
        builder.create().show()
    }


    /**
     * A cancelled or failed result at any step is ignored, so the previous mCroppedPhotoUri and
     * preview stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val success = resultCode == Activity.RESULT_OK

        if (requestCode == REQUEST_CODE_IMAGE_SELECT && success) {
            // The picked image's URI in data is the crop source. The crop output still goes to
            // mCurrentPhotoUri.
            startCropIntent(data, REQUEST_CODE_CROP_PICTURE, mCurrentPhotoUri)
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && success) {
            // The capture result is not read. A new intent carries the captured file's URI as the
            // crop source, and the crop then writes back into that same file.
            val newData = Intent()
            newData.setData(mCurrentPhotoUri)
            startCropIntent(newData, REQUEST_CODE_CROP_PICTURE, mCurrentPhotoUri)
        } else if (requestCode == REQUEST_CODE_CROP_PICTURE && success) {
            // The crop output lives at mCurrentPhotoUri, so that file is decoded for the preview
            // and marked for upload.
            mCroppedPhotoUri = mCurrentPhotoUri
            findViewById<PinboardProfileView>(R.id.profile_view).getProfileImageView().setImageBitmap(BitmapFactory.decodeFile(mCurrentPhotoUri!!.path))
        }
    }

    private fun startCropIntent(data: Intent?, requestCode: Int, fileUri: Uri?) {
        // A pick that returned no intent starts no crop.
        if (data == null) {
            return
        }

        // Square crop whose side equals the profile view height in pixels.
        val mediumRoundImageSize = resources.getDimensionPixelSize(R.dimen.pinboard_profile_view_height)
        val builder = CropImageIntentBuilder(mediumRoundImageSize, mediumRoundImageSize, fileUri)
        builder.setSourceImage(data.data)

        startActivityForResult(builder.getIntent(this), requestCode)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the email field's window token to close the keyboard before the loading dialog
        // appears.
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.profile_email_text).applicationWindowToken, 0)

    }

    override fun shouldDisplayNetworkErrorRetryView(): Boolean {
        return false
    }

    /**
     * USER_SHOW replaces mUser. A reply that is not a UserResponse sets it to null, and updateUI
     * then changes nothing. Every branch returns false, and other callback types are ignored.
     */
    private inner class PinboardResponseHandler(callbackType: CallbackType) : BaseActivity.BaseResponseHandler<BaseRestResponse>(callbackType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_SHOW -> {
                    mUser = (response as? UserResponse)?.user
                    updateUI(mUser?.pinboardProfile)
                }
                CallbackType.USER_UPDATE_PINBOARD_PROFILE -> updateUserProfileSucceeded()
                CallbackType.USER_DELETE_PINBOARD_PROFILE -> {
                    finish()
                }
                else -> {}
            }
            return false
        }
    }

    /**
     * RESULT_OK tells the launching screen that the profile was saved before this activity closes.
     */
    fun updateUserProfileSucceeded() {
        setResult(Activity.RESULT_OK)
        Utils.closeCachedActivity()
        finish()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cancel -> {
                deleteProfileButtonClicked()
                true
            }
            R.id.action_done -> {
                saveUserProfile()
                true
            }
            else -> false
        }
    }

    companion object {

        /**
         * Prefix for the temp image file names.
         */
        const val IMAGE_PROFILE_NAME = "mssngr-profile"
        /**
         * The three codes must differ so onActivityResult can tell pick, capture and crop results
         * apart.
         */
        const val REQUEST_CODE_IMAGE_SELECT = 201
        const val REQUEST_CODE_IMAGE_CAPTURE = 202
        const val REQUEST_CODE_CROP_PICTURE = 203
    }
}
