/*
 * Detects when the whole app moves between foreground and background from Activity lifecycle
 * callbacks, and tells weakly held listeners. One field holds the state of whichever activity
 * reported last. A foreground event fires in onActivityStarted only after a first launch or a full
 * stop. Background and destroyed events fire only when the app passes a trim-memory level to
 * onTrimMemory. The class does not implement ComponentCallbacks2, so that call has to come from
 * outside.
 */
package de.zenvevan.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.os.Bundle

import java.lang.ref.WeakReference

class ApplicationLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Weak references let listeners be garbage-collected without being removed; cleared entries
     * stay in the list and are skipped. Adding the same listener twice notifies it twice.
     */
    private val listeners = ArrayList<WeakReference<OnApplicationStateChangeListener>>()

    /**
     * Holds the last callback from any activity, not a per-activity state.
     */
    private var mActivityCurrentState = ActivityState.UNKNOWN
    private var mAppCurrentState = AppState.BACKGROUND

    private enum class AppState {
        FOREGROUND, BACKGROUND
    }

    private enum class ActivityState {
        UNKNOWN, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    override fun onActivityPaused(activity: Activity?) {
        mActivityCurrentState = ActivityState.PAUSED
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        mActivityCurrentState = ActivityState.CREATED
    }

    override fun onActivityResumed(activity: Activity?) {
        mActivityCurrentState = ActivityState.RESUMED
    }

    override fun onActivityStarted(activity: Activity?) {
        // Switching activities does not count as entering the foreground. For example, A pauses
        // and B is created, so the state is CREATED when B starts and nothing fires. After the app
        // is left, the state is STOPPED, so the next start fires.
        if (mActivityCurrentState == ActivityState.UNKNOWN || mActivityCurrentState == ActivityState.STOPPED) {
            if (mAppCurrentState == AppState.BACKGROUND) {
                // Listeners are notified before the state flips to FOREGROUND.
                applicationWillEnterForeground()
                mAppCurrentState = AppState.FOREGROUND
            }
        }

        mActivityCurrentState = ActivityState.STARTED
    }

    override fun onActivityDestroyed(activity: Activity?) {
        mActivityCurrentState = ActivityState.DESTROYED
    }

    override fun onActivityStopped(activity: Activity?) {
        mActivityCurrentState = ActivityState.STOPPED
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    /**
     * A level at or above TRIM_MEMORY_UI_HIDDEN while the last activity is stopped or paused means
     * no UI is visible. mAppCurrentState is not checked here, so every qualifying call notifies
     * listeners again.
     */
    fun onTrimMemory(level: Int) {
        if ((mActivityCurrentState == ActivityState.STOPPED || mActivityCurrentState == ActivityState.PAUSED)
                && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            applicationDidEnterBackground()
            mAppCurrentState = AppState.BACKGROUND
        } else if (mActivityCurrentState == ActivityState.DESTROYED && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            applicationDidDestroyed()
            mAppCurrentState = AppState.BACKGROUND
        }
    }

    private fun applicationDidDestroyed() {
        for (ref in listeners) {
            val listener = ref.get()
            listener?.onApplicationDidDestroyed()
        }
    }

    private fun applicationDidEnterBackground() {
        for (ref in listeners) {
            val listener = ref.get()
            listener?.onApplicationDidEnterBackground()
        }
    }

    private fun applicationWillEnterForeground() {
        for (ref in listeners) {
            val listener = ref.get()
            listener?.onApplicationWillEnterForeground()
        }
    }

    fun addApplicationStateListener(listener: OnApplicationStateChangeListener) {
        listeners.add(WeakReference(listener))
    }

    interface OnApplicationStateChangeListener {
        fun onApplicationDidEnterBackground()
        fun onApplicationWillEnterForeground()
        fun onApplicationDidDestroyed()
    }
}
