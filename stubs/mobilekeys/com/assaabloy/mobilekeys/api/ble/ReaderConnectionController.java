// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): no Bluetooth. Scanning is a flag, shown by
// the foreground scan's notification; while it is on, readerConnectionOpened/Closed/Failed (called on
// this machine, e.g. by a test) reach the listeners registered through ReaderConnectionCallback.
package com.assaabloy.mobilekeys.api.ble;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderConnectionController {

    private static final int FOREGROUND_SCAN_NOTIFICATION_ID = 0x4d4b;

    private final List<ReaderConnectionListener> mListeners = new CopyOnWriteArrayList<>();
    private final Context mContext;
    private ScanConfiguration mScanConfiguration;
    private boolean mScanning;

    public ReaderConnectionController(Context context) {
        mContext = context;
    }

    public ScanConfiguration getScanConfiguration() {
        return mScanConfiguration;
    }

    public void setScanConfiguration(ScanConfiguration scanConfiguration) {
        mScanConfiguration = scanConfiguration;
    }

    /** The notification is shown while the foreground scan runs. */
    public void startForegroundScanning(Notification notification) {
        mScanning = true;
        if (mContext != null) {
            notificationManager().notify(FOREGROUND_SCAN_NOTIFICATION_ID, notification);
        }
    }

    public void stopScanning() {
        if (mScanning && mContext != null) {
            notificationManager().cancel(FOREGROUND_SCAN_NOTIFICATION_ID);
        }
        mScanning = false;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean isScanning() {
        return mScanning;
    }

    void addListener(ReaderConnectionListener listener) {
        mListeners.add(listener);
    }

    void removeListener(ReaderConnectionListener listener) {
        mListeners.remove(listener);
    }

    /** Returns false, and tells no one, when no scan is running. */
    public boolean readerConnectionOpened(Reader reader, OpeningType openingType) {
        if (!mScanning) {
            return false;
        }
        for (ReaderConnectionListener listener : mListeners) {
            listener.onReaderConnectionOpened(reader, openingType);
        }
        return true;
    }

    public boolean readerConnectionClosed(Reader reader, OpeningResult openingResult) {
        if (!mScanning) {
            return false;
        }
        for (ReaderConnectionListener listener : mListeners) {
            listener.onReaderConnectionClosed(reader, openingResult);
        }
        return true;
    }

    public boolean readerConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
        if (!mScanning) {
            return false;
        }
        for (ReaderConnectionListener listener : mListeners) {
            listener.onReaderConnectionFailed(reader, openingType, openingStatus);
        }
        return true;
    }
}
