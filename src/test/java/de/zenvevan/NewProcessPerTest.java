package de.zenvevan;

import android.os.Looper;

import com.squareup.picasso.Picasso;

import de.zenvevan.services.webservice.volley.VolleyManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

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
            stopPreviousRequests();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Picasso's or VolleyManager's singleton field changed", e);
        }
        dropAppSingletons();
    }

    /**
     * The previous start's request queue: its requests cancelled and its threads stopped, as the
     * end of its process would; its answers would otherwise reach the next start's screens.
     */
    private static void stopPreviousRequests() throws ReflectiveOperationException {
        Field instance = VolleyManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        VolleyManager previous = (VolleyManager) instance.get(null);
        if (previous != null) {
            previous.getRequestQueue().cancelAll(request -> true);
            previous.getRequestQueue().stop();
        }
    }

    /**
     * The app's own singletons (a static field of the class's own type, e.g. HotelManager's
     * sInstance) still hold the previous start's state and context: dropped, as a new process would.
     */
    private static void dropAppSingletons() {
        ClassLoader loader = NewProcessPerTest.class.getClassLoader();
        URL buildConfig = loader.getResource("de/zenvevan/BuildConfig.class");
        if (buildConfig == null || !"file".equals(buildConfig.getProtocol())) {
            return;
        }
        try (Stream<Path> files = Files.walk(Paths.get(buildConfig.toURI()).getParent())) {
            Path classes = Paths.get(buildConfig.toURI()).getParent().getParent().getParent();
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                try {
                    Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, loader);
                    for (Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (field.getType() == type && Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                } catch (Throwable e) {
                    // a class that cannot be loaded holds no singleton of this start
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
