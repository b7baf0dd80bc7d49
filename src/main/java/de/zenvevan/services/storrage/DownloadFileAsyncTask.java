/*
 * doInBackground opens the URL, rejects non-200 responses, picks a file name from the URL and
 * headers, and copies the body in 8 KB chunks while publishing percentages. onProgressUpdate
 * passes those percentages to the dialog on the main thread. onPostExecute and onCancelled both
 * dismiss and drop the dialog. Only onPostExecute with a file reaches the listener.
 * setProgressDialog can swap the dialog while the task runs.
 */
package de.zenvevan.services.storrage;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Downloads one URL into a folder, reporting the progress in percent to the progress dialog, and
 * hands the file to the listener when it is complete. A failed download leaves no file and does
 * not call the listener.
 */
public class DownloadFileAsyncTask extends AsyncTask<String, Integer, File> {

    public interface OnDownloadFileCompletionListener {
        void onDownloadFileCompletion(File file);
    }

    /**
     * Applies to connecting and to each read separately: 20 seconds.
     */
    private static final int TIMEOUT_MILLIS = 20000;

    private final File mFolder;
    private final OnDownloadFileCompletionListener mListener;
    private ProgressDialog mProgressDialog;

    DownloadFileAsyncTask(File folder, OnDownloadFileCompletionListener listener) {
        mFolder = folder;
        mListener = listener;
    }

    /**
     * The dialog that shows the progress; a screen re-created during the download passes its new
     * one.
     */
    public void setProgressDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
        if (mProgressDialog != null) {
            mProgressDialog.setMax(100);
        }
    }

    @Override
    protected File doInBackground(String... urls) {
        // Only the first URL is downloaded; further ones are ignored.
        String url = urls.length > 0 ? urls[0] : null;
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        File file = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // A non-200 status returns before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Timber.e("Download of %s failed: HTTP %d", url, connection.getResponseCode());
                return null;
            }
            // When guessing gives nothing, the last path segment of the URL is the name.
            String fileName = URLUtil.guessFileName(url, connection.getHeaderField("Content-Disposition"), connection.getContentType());
            if (fileName == null || fileName.isEmpty()) {
                fileName = Uri.parse(url).getLastPathSegment();
            }
            // Existence is checked first because mkdirs returns false for a folder that already
            // exists.
            if (!mFolder.exists() && !mFolder.mkdirs()) {
                Timber.e("Cannot create %s", mFolder);
                return null;
            }
            file = new File(mFolder, fileName);
            // getContentLength is -1 when the server sends no length; progress is then not
            // published.
            long totalBytes = connection.getContentLength();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long readBytes = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    // Cancellation is checked after each read; the partial file is deleted, and
                    // the streams still close on return.
                    if (isCancelled()) {
                        file.delete();
                        return null;
                    }
                    output.write(buffer, 0, count);
                    readBytes += count;
                    if (totalBytes > 0) {
                        // Long arithmetic keeps readBytes * 100 from overflowing on large files;
                        // e.g. 4096 of 16384 bytes gives 25.
                        publishProgress((int) (readBytes * 100 / totalBytes));
                    }
                }
            }
            return file;
        } catch (IOException e) {
            Timber.e(e, "Download of %s failed", url);
            // file is null when the failure came before a name was chosen, so only a started file
            // is deleted.
            if (file != null) {
                file.delete();
            }
            return null;
        } finally {
            // Runs on every exit, including the early returns for HTTP errors and cancellation.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // With no dialog set, or after it was dismissed, updates are dropped.
        if (mProgressDialog != null && values.length > 0) {
            mProgressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        dismissProgressDialog();
        if (file != null && mListener != null) {
            mListener.onDownloadFileCompletion(file);
        }
    }

    @Override
    protected void onCancelled(File file) {
        // After cancel, this runs instead of onPostExecute, so the listener is not called.
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                // dismiss can throw when the dialog's window has gone with its activity.
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        // Cleared so later progress updates and a second dismiss do nothing.
        mProgressDialog = null;
    }
}
