// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): which triggers open locks and which lock
// service codes a reader scan looks for.
package com.assaabloy.mobilekeys.api.ble;

public class ScanConfiguration {

    private final OpeningTrigger[] mOpeningTriggers;
    private final RssiSensitivity mRssiSensitivity;
    private final ScanMode mScanMode;
    private int[] mLockServiceCodes;

    private ScanConfiguration(Builder builder) {
        mOpeningTriggers = builder.mOpeningTriggers;
        mRssiSensitivity = builder.mRssiSensitivity;
        mScanMode = builder.mScanMode;
        mLockServiceCodes = builder.mLockServiceCodes;
    }

    public void setLockServiceCodes(int... lockServiceCodes) {
        mLockServiceCodes = lockServiceCodes.clone();
    }

    public int[] getLockServiceCodes() {
        return mLockServiceCodes.clone();
    }

    public static class Builder {
        private final OpeningTrigger[] mOpeningTriggers;
        private final int[] mLockServiceCodes;
        private RssiSensitivity mRssiSensitivity = RssiSensitivity.NORMAL;
        private ScanMode mScanMode = ScanMode.OPTIMIZE_POWER;

        public Builder(OpeningTrigger[] openingTriggers, int... lockServiceCodes) {
            mOpeningTriggers = openingTriggers.clone();
            mLockServiceCodes = lockServiceCodes.clone();
        }

        public Builder setRssiSensitivity(RssiSensitivity rssiSensitivity) {
            mRssiSensitivity = rssiSensitivity;
            return this;
        }

        public Builder setScanMode(ScanMode scanMode) {
            mScanMode = scanMode;
            return this;
        }

        public ScanConfiguration build() {
            return new ScanConfiguration(this);
        }
    }
}
