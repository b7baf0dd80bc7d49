// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): no Bluetooth. Scanning is a flag; while it
// is on, readerConnectionOpened/Closed/Failed (called on this machine, e.g. by a test) reach the
// listeners registered through ReaderConnectionCallback.
package com.assaabloy.mobilekeys.api.ble;

import android.app.Notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderConnectionController {

    private final List<ReaderConnectionListener> mListeners = new CopyOnWriteArrayList<>();
    private ScanConfiguration mScanConfiguration;
    private boolean mScanning;

    public ScanConfiguration getScanConfiguration() {
        return mScanConfiguration;
    }

    public void setScanConfiguration(ScanConfiguration scanConfiguration) {
        mScanConfiguration = scanConfiguration;
    }

    /** A foreground scan would show the notification while it runs; here nothing is shown. */
    public void startForegroundScanning(Notification notification) {
        mScanning = true;
    }

    public void stopScanning() {
        mScanning = false;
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
