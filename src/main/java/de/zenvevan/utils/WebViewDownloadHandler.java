/*
 * Turns downloads offered by a web page into DownloadManager jobs and opens each finished file.
 * configureDownloadListener sets the web view's listener; each request first goes to the
 * permissions requester, and its callback lets the returned receiver enqueue the download and
 * record its id. The id set is the state shared between starting and completing: a completion
 * broadcast acts only on a recorded id, and only once. The caller must register the receiver, or
 * recorded downloads are never opened.
 */
package de.zenvevan.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Hands the files a web page offers for download to the system's DownloadManager, and opens each
 * one when its download completes.
 */
public class WebViewDownloadHandler {

    /**
     * Sets the web view's download listener. The returned receiver must be registered for
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE while the screen is shown; it opens the files this
     * handler started.
     */
    public DownloadReceiver configureDownloadListener(final Activity activity, WebView webView, final PermissionsRequester permissionsRequester) {
        // Created even for a null web view, so the caller always gets a receiver to register.
        final DownloadReceiver downloadReceiver = new DownloadReceiver();
        if (webView == null) {
            return downloadReceiver;
        }
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (activity == null) {
                return;
            }
            // The download starts only from the callback handed to the requester, not directly.
            permissionsRequester.requestStoragePermissionsForApplication(activity,
                    () -> downloadReceiver.startDownload(activity, url, userAgent, contentDisposition, mimeType));
        });
        return downloadReceiver;
    }

    public static class DownloadReceiver extends BroadcastReceiver {

        /**
         * Ids of the downloads this receiver enqueued; each is removed when its completion is
         * handled.
         */
        private final Set<Long> mDownloadIds = new HashSet<>();

        void startDownload(Context context, String url, String userAgent, String contentDisposition, String mimeType) {
            // Only http and https URLs are handed on; others, such as blob: or data: URLs, are
            // logged and dropped.
            if (!URLUtil.isNetworkUrl(url)) {
                Timber.e("Cannot download %s", url);
                return;
            }
            // The name comes from the Content-Disposition header, else from the URL and the MIME
            // type.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.addRequestHeader("User-Agent", userAgent);
            // The web view's cookies for the URL are sent along, so downloads that need the page's
            // session also work.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                request.addRequestHeader("Cookie", cookies);
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saved in the public Downloads folder under the guessed name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                // enqueue returns the id that the completion broadcast carries later.
                mDownloadIds.add(downloadManager.enqueue(request));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast carries no id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // remove returns false for ids this receiver did not record, such as other apps'
            // downloads or a second broadcast for the same id.
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) || !mDownloadIds.remove(downloadId)) {
                return;
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Null when the download failed or its file is not available; then nothing opens.
            Uri fileUri = downloadManager == null ? null : downloadManager.getUriForDownloadedFile(downloadId);
            if (fileUri == null) {
                return;
            }
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(fileUri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
            // The read grant lets the viewer open the content URI; NEW_TASK is needed because the
            // context here may not be an activity.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e, "No viewer for %s", fileUri);
            }
        }
    }
}
