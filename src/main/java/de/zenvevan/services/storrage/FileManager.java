package de.zenvevan.services.storrage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.squareup.picasso.Picasso;

import de.zenvevan.data.ImageSet;
import de.zenvevan.utils.ApplicationProvider;

import java.io.File;
import java.util.List;

/**
 * Files the app downloads and keeps on the device.
 */
public class FileManager {

    private static final String DOWNLOADS_FOLDER = "downloads";
    private static final String PICASSO_PREFETCH_TAG = "FileManager.squareImages";

    private static FileManager sInstance;

    private FileManager() {
    }

    public static synchronized FileManager instance() {
        if (sInstance == null) {
            sInstance = new FileManager();
        }
        return sInstance;
    }

    /**
     * Downloads into the app's folder on external storage (internal storage when there is none),
     * from where other apps can open the file through the file provider. The dialog shows the
     * progress and is dismissed at the end; the listener gets the file when the download succeeds.
     */
    public DownloadFileAsyncTask downloadFile(String url, ProgressDialog progressDialog,
                                              DownloadFileAsyncTask.OnDownloadFileCompletionListener listener) {
        File folder = getExternalDownloadsFolder();
        return startDownload(url, folder == null ? getInternalDownloadsFolder() : folder, progressDialog, listener);
    }

    /**
     * Same as downloadFile, into the app's private storage (e.g. style sheets the app itself uses).
     */
    public DownloadFileAsyncTask downloadFileInternalStorage(String url, ProgressDialog progressDialog,
                                                             DownloadFileAsyncTask.OnDownloadFileCompletionListener listener) {
        return startDownload(url, getInternalDownloadsFolder(), progressDialog, listener);
    }

    private DownloadFileAsyncTask startDownload(String url, File folder, ProgressDialog progressDialog,
                                                DownloadFileAsyncTask.OnDownloadFileCompletionListener listener) {
        DownloadFileAsyncTask task = new DownloadFileAsyncTask(folder, listener);
        task.setProgressDialog(progressDialog);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        return task;
    }

    /**
     * Loads the square thumbnails of the images into Picasso's cache, so lists show them at once
     * and offline.
     */
    public void saveSquareImages(List<ImageSet> images) {
        if (images == null) {
            return;
        }
        Picasso picasso = Picasso.get();
        for (ImageSet image : images) {
            if (image == null) {
                continue;
            }
            for (String url : new String[]{image.getOneToOne_S(), image.getOneToOne_M()}) {
                if (url != null && !url.isEmpty()) {
                    picasso.load(url).tag(PICASSO_PREFETCH_TAG).fetch();
                }
            }
        }
    }

    public void stopPicassoImagesDownloadRequests() {
        Picasso.get().cancelTag(PICASSO_PREFETCH_TAG);
    }

    public void deleteApplicationDownloadedFilesFolder() {
        deleteRecursively(getInternalDownloadsFolder());
        File externalFolder = getExternalDownloadsFolder();
        if (externalFolder != null) {
            deleteRecursively(externalFolder);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private File getInternalDownloadsFolder() {
        return new File(ApplicationProvider.context().getFilesDir(), DOWNLOADS_FOLDER);
    }

    private File getExternalDownloadsFolder() {
        Context context = ApplicationProvider.context();
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * What a stored media row belongs to. The media tables keep the constant's name, and their
     * queries match it through identifierKey.
     */
    public enum MediaContentType {
        ACTIVITY_ICON,
        ACTIVITY_IMAGES,
        ACTIVITY_VIDEOS,
        BRAND_ICON,
        BRAND_IMAGES,
        BUFFET_IMAGES,
        CONVENTION_ICON,
        CONVENTION_IMAGES,
        DIRECTORY_ICON,
        DIRECTORY_IMAGES,
        DIRECTORY_VIDEOS,
        DIRECTORY_BRANDS_ICON,
        DIRECTORY_BRANDS_IMAGES,
        DIRECTORY_BRANDS_VIDEOS,
        DIRECTORY_BRAND_INFO_ICON,
        DIRECTORY_BRAND_INFO_IMAGES,
        DIRECTORY_BRAND_INFO_VIDEOS,
        HOTEL_ICON,
        HOTEL_IMAGES,
        OFFER_FOLDER_ICON,
        OFFER_ICON,
        OFFER_IMAGES,
        OFFER_VIDEOS;

        public String identifierKey() {
            return name();
        }
    }
}
