// Stand-in for the Estimote Proximity SDK (not served): builds a ProximityZone for a tag.
package com.estimote.proximity_sdk.api;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityZoneBuilder {

    private static final double FAR_RANGE_METERS = 5.0;
    private static final double DEFAULT_RANGE_METERS = 1.0;

    private String mTag;
    private double mRangeMeters = DEFAULT_RANGE_METERS;
    private Function1<? super ProximityZoneContext, Unit> mOnEnter;
    private Function1<? super ProximityZoneContext, Unit> mOnExit;
    private Function1<? super Set<? extends ProximityZoneContext>, Unit> mOnContextChange;

    public ProximityZoneBuilder forTag(String tag) {
        mTag = tag;
        return this;
    }

    public ProximityZoneBuilder inFarRange() {
        mRangeMeters = FAR_RANGE_METERS;
        return this;
    }

    public ProximityZoneBuilder onEnter(Function1<? super ProximityZoneContext, Unit> onEnter) {
        mOnEnter = onEnter;
        return this;
    }

    public ProximityZoneBuilder onExit(Function1<? super ProximityZoneContext, Unit> onExit) {
        mOnExit = onExit;
        return this;
    }

    public ProximityZoneBuilder onContextChange(Function1<? super Set<? extends ProximityZoneContext>, Unit> onContextChange) {
        mOnContextChange = onContextChange;
        return this;
    }

    public ProximityZone build() {
        if (mTag == null) {
            throw new IllegalStateException("A proximity zone needs a tag");
        }
        return new ProximityZone(mTag, mRangeMeters, mOnEnter, mOnExit, mOnContextChange);
    }
}
