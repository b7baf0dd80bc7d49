/*
 * Watches Estimote proximity zones for the checked hotel and turns zone entry and exit into
 * EventBus events and, when timing rules allow, a notification. createProximityObserver must
 * succeed first, then createProximityZones fills the shared zone list, and
 * startProximityObservation hands that list to the observer until stopProximityObservation ends
 * it. On entry, showLocalNotificationForBeaconZone filters by weekday, time window and reshow
 * timer. showNotification then picks a system notification or the floating button, depending on
 * whether the app is in the background.
 */
package de.zenvevan.managers

import android.content.Context
import android.util.Log
import com.estimote.proximity_sdk.api.EstimoteCloudCredentials
import com.estimote.proximity_sdk.api.ProximityObserver
import com.estimote.proximity_sdk.api.ProximityObserverBuilder
import com.estimote.proximity_sdk.api.ProximityZone
import com.estimote.proximity_sdk.api.ProximityZoneBuilder
import de.zenvevan.data.Estimote
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.services.database.managers.DBBeacons
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.events.BeaconZoneEnteredEvent
import de.zenvevan.utils.events.BeaconZoneExitedEvent
import org.greenrobot.eventbus.EventBus
import org.joda.time.Instant

open class BeaconManager : BaseManager() {
    /**
     * Set only when credentials exist; showNotification passes it to the floating-button path,
     * which casts it to BaseNavigationActivity.
     */
    private lateinit var context: Context

    private lateinit var proximityObserver: ProximityObserver
    private var observationHandler: ProximityObserver.Handler? = null
    /**
     * Filled by createProximityZones and passed to startObserving; each call appends, and nothing
     * here removes entries.
     */
    private val proximityZones = ArrayList<ProximityZone>()

    /**
     * Does nothing unless the checked hotel has both an Estimote app id and token. The observer is
     * built with the application context, while the passed context is kept for the foreground
     * notification.
     */
    fun createProximityObserver(context: Context) {
        val estimoteConfig: Estimote? = HotelManager.instance().getCheckedHotel()?.estimote
        val appId = estimoteConfig?.estimoteApiAppId
        val token = estimoteConfig?.estimoteApiToken

        appId?.let {
            token?.let {
                val cloudCredentials = EstimoteCloudCredentials(appId, token)

                proximityObserver = ProximityObserverBuilder(ApplicationProvider.context(), cloudCredentials)
                    .withBalancedPowerMode()
                    .withTelemetryReportingDisabled()
                    .withEstimoteSecureMonitoringDisabled()
                    .onError { throwable -> Log.e("BeaconManager", "Proximity observation error", throwable) }
                    .build()
                this.context = context
            }
        }
    }

    /**
     * Zones without a tag are skipped. Entering a zone posts BeaconZoneEnteredEvent before
     * deciding whether to notify; leaving posts BeaconZoneExitedEvent.
     */
    fun createProximityZones(beaconZones: ArrayList<BeaconZone>) {
        for (beaconZone in beaconZones) {
            val tag = beaconZone.tag

            tag?.let {
                val proximityZone = ProximityZoneBuilder()
                    .forTag(tag)
                    .inFarRange()
                    .onEnter {
                        EventBus.getDefault().post(BeaconZoneEnteredEvent(beaconZone))
                        showLocalNotificationForBeaconZone(beaconZone)
                    }
                    .onExit { beaconExitEvent(beaconZone) }
                    .onContextChange { }
                    .build()

                proximityZones.add(proximityZone)
            }
        }
    }

    /**
     * Requires proximityObserver to have been set by createProximityObserver; otherwise the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    fun startProximityObservation() {
        observationHandler = proximityObserver.startObserving(proximityZones)
    }

    /**
     * Does nothing if observation was never started.
     */
    fun stopProximityObservation() {
        observationHandler?.stop()
    }

    /**
     * A null reshowAfter suppresses the notification entirely. A null or empty weekday list allows
     * every day, and the time window applies only when both start and end are set.
     */
    private fun showLocalNotificationForBeaconZone(beaconZone: BeaconZone) {
        val reshowAfter = beaconZone.reshowAfter

        reshowAfter?.let {
            var doShowNotification: Boolean

            val showOnWeekDays: ArrayList<Int> = beaconZone.showOnWeekdays ?: ArrayList<Int>()

            //check week days
            if (showOnWeekDays.isNotEmpty()) {
                val currentDayIndex = UtilsDate.getCurrentDayIndex()

                if (!showOnWeekDays.contains(currentDayIndex)) {
                    //don't show notification
                    return
                }
            }

            //check current date and time
            val now = Instant.now()
            val currentMillis = now.millis

            val showBetween = beaconZone.showBetween
            val showBetweenStart = showBetween?.start
            val showBetweenEnd = showBetween?.end

            if (showBetweenStart != null && showBetweenEnd != null) {
                if (!UtilsDate.isCurrentTimeWithinRange(showBetweenStart, showBetweenEnd)) {
                    //don't show notification
                    return
                }
            }

            //check timers
            val beaconLastSeenMillis = beaconZone.contentLastSeenAt // last time that client scanned beacon
            // A zone never seen before is shown as soon as it passes the weekday and time checks.
            if (beaconLastSeenMillis == null) {
                // doesn't have any seen zone in DB
                doShowNotification = true
            } else {
                // Zero means the notification is shown only the first time. This return comes
                // before the content-update check, so even updated content does not reshow it.
                // Below, updatedAt must parse as an ISO instant, or Instant.parse throws.
                if (reshowAfter == 0L) {
                    //skip never reshow notification
                    return
                }

                // Content updated later than the last sighting forces a reshow, but only if
                // reshowOnContentUpdate is true.
                if (Instant.parse(beaconZone.updatedAt).millis > beaconLastSeenMillis &&
                    beaconZone.reshowOnContentUpdate == true) {
                    //event updated and need to reshow notification
                    doShowNotification = true
                } else {
                    // Example: a reshowAfter of 3600 s gives 3,600,000 ms. With the zone last seen
                    // at 1,000,000 ms, the notification shows only once now passes 4,600,000 ms.
                    val reshowAfterMillis = reshowAfter * 1000 //reshowAfter in sec -> needed in millis

                    // The comparison is strict, so at exactly the boundary millisecond nothing is
                    // shown.
                    if (beaconLastSeenMillis + reshowAfterMillis < currentMillis) {
                        //reshow is passed from last time and need to reshow
                        doShowNotification = true
                    } else {
                        // reshow isn't passed from last time and doesn't need to reshow
                        return
                    }
                }

            }

            if (doShowNotification) {
                showNotification(beaconZone)
            }
        }
    }

    fun getBeaconZones(): ArrayList<BeaconZone> {
        val beaconsDb = DBBeacons()
        return beaconsDb.getBeaconZones()
    }

    /**
     * In the background, a system notification is posted with the application context. In the
     * foreground, the floating button is shown in the context stored by createProximityObserver.
     * Either way a "seen" event is tracked, with BEACON_ID_NOT_PROVIDED (-1) when the zone has no
     * object_id.
     */
    fun showNotification(beaconZone: BeaconZone) {
        if (ApplicationProvider.isAppInBackground) {
            //app in background will create system notification
            val beaconNotificationManager = BeaconNotificationManager()
            beaconNotificationManager.createSystemNotification(ApplicationProvider.context(), beaconZone)
        } else {
            //app in foreground will show floating action button with notification
            val beaconNotificationManager = BeaconNotificationManager()
            beaconNotificationManager.displayFloatingAcionButtonNotification(context, beaconZone)
        }

        //Track event
        val beaconZoneId = beaconZone.object_id ?: BeaconNotificationManager.BEACON_ID_NOT_PROVIDED
        GAUtils.trackEvent("Beacon", "seen", beaconZone.resource, beaconZoneId)
    }

    /**
     * Delegates to DBBeacons. The floating button's click handler calls it with the zone's
     * object_id, or -1 when that is absent.
     */
    fun updateBeaconLastSeen(beaconZoneId: Long?) {
        val beaconsDb = DBBeacons()
        beaconsDb.updateBeaconLastSeen(beaconZoneId)
    }

    fun beaconExitEvent(beaconZone: BeaconZone) {
        EventBus.getDefault().post(BeaconZoneExitedEvent(beaconZone))
    }
}
