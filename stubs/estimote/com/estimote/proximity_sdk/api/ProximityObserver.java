// Stand-in for the Estimote Proximity SDK (not served): no Bluetooth scanning. A running observation
// enters and leaves its zones only when tagEntered/tagLeft are called on this machine (e.g. by a test).
package com.estimote.proximity_sdk.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityObserver {

    public interface Handler {
        void stop();
    }

    private static final List<Observation> sRunning = new CopyOnWriteArrayList<>();

    private final EstimoteCloudCredentials mCredentials;
    private final Function1<? super Throwable, Unit> mOnError;

    ProximityObserver(EstimoteCloudCredentials credentials, Function1<? super Throwable, Unit> onError) {
        mCredentials = credentials;
        mOnError = onError;
    }

    /**
     * Watches the given zones until the returned handler is stopped. Credentials without an app id
     * or token are reported to onError and nothing is watched.
     */
    public Handler startObserving(List<? extends ProximityZone> zones) {
        final Observation observation = new Observation(new ArrayList<>(zones));
        if (TextUtils.isEmpty(mCredentials.getAppId()) || TextUtils.isEmpty(mCredentials.getAppToken())) {
            if (mOnError != null) {
                mOnError.invoke(new IllegalArgumentException("Estimote Cloud credentials are incomplete"));
            }
        } else {
            sRunning.add(observation);
        }
        return new Handler() {
            @Override
            public void stop() {
                sRunning.remove(observation);
            }
        };
    }

    /** Tells every running observation that the beacon deviceId with this tag came into range. */
    public static void tagEntered(String tag, String deviceId) {
        for (Observation observation : sRunning) {
            observation.entered(tag, deviceId);
        }
    }

    /** Tells every running observation that the beacon deviceId with this tag went out of range. */
    public static void tagLeft(String tag, String deviceId) {
        for (Observation observation : sRunning) {
            observation.left(tag, deviceId);
        }
    }

    private static final class Observation {
        private final List<ProximityZone> mZones;
        private final Map<ProximityZone, Map<String, ProximityZoneContext>> mInside = new HashMap<>();

        Observation(List<ProximityZone> zones) {
            mZones = zones;
        }

        void entered(String tag, String deviceId) {
            for (ProximityZone zone : mZones) {
                if (!zone.tag.equals(tag)) {
                    continue;
                }
                Map<String, ProximityZoneContext> inside = mInside.get(zone);
                if (inside == null) {
                    inside = new HashMap<>();
                    mInside.put(zone, inside);
                }
                if (inside.containsKey(deviceId)) {
                    continue;
                }
                ProximityZoneContext context = new ProximityZoneContext(tag, deviceId);
                inside.put(deviceId, context);
                // The zone is entered with its first beacon; further beacons only change the context.
                if (inside.size() == 1 && zone.onEnter != null) {
                    zone.onEnter.invoke(context);
                }
                contextChanged(zone, inside);
            }
        }

        void left(String tag, String deviceId) {
            for (ProximityZone zone : mZones) {
                Map<String, ProximityZoneContext> inside = mInside.get(zone);
                if (!zone.tag.equals(tag) || inside == null || !inside.containsKey(deviceId)) {
                    continue;
                }
                ProximityZoneContext context = inside.remove(deviceId);
                if (inside.isEmpty() && zone.onExit != null) {
                    zone.onExit.invoke(context);
                }
                contextChanged(zone, inside);
            }
        }

        private static void contextChanged(ProximityZone zone, Map<String, ProximityZoneContext> inside) {
            if (zone.onContextChange != null) {
                Set<ProximityZoneContext> contexts = new LinkedHashSet<>(inside.values());
                zone.onContextChange.invoke(Collections.unmodifiableSet(contexts));
            }
        }
    }
}
