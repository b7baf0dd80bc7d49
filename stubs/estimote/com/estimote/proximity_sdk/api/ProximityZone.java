// Stand-in for the Estimote Proximity SDK (not served): a tag to watch, its range and the app's callbacks.
package com.estimote.proximity_sdk.api;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityZone {

    final String tag;
    /**
     * Kept but never read here, since zones are entered only through tagEntered; the Estimote SDK
     * compares beacon distance against this range.
     */
    final double rangeMeters;
    final Function1<? super ProximityZoneContext, Unit> onEnter;
    final Function1<? super ProximityZoneContext, Unit> onExit;
    final Function1<? super Set<? extends ProximityZoneContext>, Unit> onContextChange;

    ProximityZone(String tag, double rangeMeters,
                  Function1<? super ProximityZoneContext, Unit> onEnter,
                  Function1<? super ProximityZoneContext, Unit> onExit,
                  Function1<? super Set<? extends ProximityZoneContext>, Unit> onContextChange) {
        this.tag = tag;
        this.rangeMeters = rangeMeters;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.onContextChange = onContextChange;
    }

    public String getTag() {
        return tag;
    }
}
