package de.zenvevan.utils;

/**
 * Listener with empty defaults, so a screen overrides only the application state changes it
 * needs.
 */
public class BaseApplicationStateListener implements ApplicationLifecycleHandler.OnApplicationStateChangeListener {

    @Override
    public void onApplicationDidEnterBackground() {
    }

    @Override
    public void onApplicationWillEnterForeground() {
    }

    @Override
    public void onApplicationDidDestroyed() {
    }
}
