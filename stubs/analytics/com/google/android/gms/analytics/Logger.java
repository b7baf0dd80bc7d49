// Stand-in for Google Analytics for Android (not served): the analytics log level; hits at or above it go to logcat.
package com.google.android.gms.analytics;

public class Logger {

    public static final class LogLevel {
        public static final int VERBOSE = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;

        private LogLevel() {
        }
    }

    private int mLogLevel = LogLevel.WARNING;

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    public int getLogLevel() {
        return mLogLevel;
    }
}
