package de.zenvevan;

import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric starts the app (ApplicationProvider.onCreate) for every test, in one process. A
 * device starts it once per process, and ObjectsManager.initPicasso may set Picasso's singleton
 * only once; so before each start the singleton of the previous one is dropped, as a new process
 * would. Registered in META-INF/services; runs in the test's sandbox before the app is created.
 */
public class NewProcessPerTest implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Before the sandbox's first start there is no main looper, and no Picasso: loading its
        // class now would fail, since it binds a handler to the main looper.
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Picasso previous = (Picasso) singleton.get(null);
            singleton.set(null, null);
            if (previous != null) {
                previous.shutdown();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Picasso's singleton field changed", e);
        }
    }
}
