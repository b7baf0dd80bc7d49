/*
 * Takes a document from a download tap to a preview. On mobile data the user is first asked to
 * confirm the file size. Then storage permission is requested, the file downloads while a progress
 * dialog shows, and the file opens in a preview intent. The host must call configure before any
 * download, because that call stores the permission requester. It must also forward
 * onSaveInstanceState so that configure can bring back a dialog at the saved progress. The context
 * passed in must be an Activity, because it is cast for the permission request and the preview.
 */
package de.zenvevan.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;

import de.zenvevan.R;
import de.zenvevan.data.directory.Document;
import de.zenvevan.services.storrage.DownloadFileAsyncTask;
import de.zenvevan.services.storrage.FileManager;

public class DownloadDocumentPresenter {

    private static final String PROGRESS_SAVED_STATE = "current.progress.on.save.instance.state";
    private DownloadFileAsyncTask mDownloadFileAsyncTask;
    private ProgressDialog mProgressDialog;
    private PermissionsRequester mPermissionsRequester;

    public void onSaveInstanceState(Bundle outState) {
        // Saves only while a dialog is held. The field is cleared once a download finishes, so a
        // finished download shows no dialog after recreation.
        if (mProgressDialog != null)
            outState.putInt(PROGRESS_SAVED_STATE, mProgressDialog.getProgress());
    }

    public void configure(Context context, Bundle savedInstanceState, PermissionsRequester permissionsRequester) {
        mPermissionsRequester = permissionsRequester;
        if(savedInstanceState != null && savedInstanceState.containsKey(PROGRESS_SAVED_STATE)){
            final int progress = savedInstanceState.getInt(PROGRESS_SAVED_STATE, 0);
            mProgressDialog = UtilsGUI.createAndShowProgressDialog(context);
            mProgressDialog.setProgress(progress);
            // The dialog is reattached only when this same instance still holds the task started
            // in downloadAndPreviewDocument.
            if (mDownloadFileAsyncTask != null) {
                mDownloadFileAsyncTask.setProgressDialog(mProgressDialog);
            }
        }
    }

    public void downloadButtonClicked(Context context, Document document) {
        // The size warning appears only when connected but not on Wi-Fi; when offline or on Wi-Fi
        // the download goes straight on.
        if(Utils.isNetworkConnected() && !Utils.isConnectedWifi(context)) {
            String message = String.format(context.getString(R.string.document_warning_size), Formatter.formatShortFileSize(context, document.getSize()));
            // Passing null as the cancel listener means cancelling just closes the dialog.
            Utils.showOkCancelAlertDialog(context, context.getString(R.string.download), message,
                    (dialogInterface, i) -> requestStoragePermissionAndDownloadDocument(context, document), null);
        } else {
            requestStoragePermissionAndDownloadDocument(context, document);
        }
    }

    private void requestStoragePermissionAndDownloadDocument(Context context, Document document) {
        // downloadAndPreviewDocument runs only from the callback handed to the permission
        // requester.
        mPermissionsRequester.requestStoragePermissionsForApplication((Activity) context,
                () -> downloadAndPreviewDocument(context, document)
        );
    }

    private void downloadAndPreviewDocument(Context context, Document document) {
        mProgressDialog = UtilsGUI.createAndShowProgressDialog(context);
        mDownloadFileAsyncTask = FileManager.instance().downloadFile(document.getDataUrl(), mProgressDialog, file -> {
            if (context == null) {
                return;
            }
            // Cleared before the preview, so onSaveInstanceState stops saving progress for a
            // finished download.
            mProgressDialog = null;
            Utils.startFilePreviewIntent((Activity) context, file, document.getContentType());
        });
    }
}
