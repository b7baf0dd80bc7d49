// Stand-in for the Estimote Proximity SDK (not served): builds a ProximityObserver; the power and
// telemetry options are accepted and have nothing to configure here (no scanner, so no context is kept).
package com.estimote.proximity_sdk.api;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityObserverBuilder {

    private final EstimoteCloudCredentials mCredentials;
    private Function1<? super Throwable, Unit> mOnError;

    public ProximityObserverBuilder(Context context, EstimoteCloudCredentials credentials) {
        mCredentials = credentials;
    }

    public ProximityObserverBuilder withBalancedPowerMode() {
        return this;
    }

    public ProximityObserverBuilder withTelemetryReportingDisabled() {
        return this;
    }

    public ProximityObserverBuilder withEstimoteSecureMonitoringDisabled() {
        return this;
    }

    public ProximityObserverBuilder onError(Function1<? super Throwable, Unit> onError) {
        mOnError = onError;
        return this;
    }

    public ProximityObserver build() {
        return new ProximityObserver(mCredentials, mOnError);
    }
}
