package de.zenvevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import de.zenvevan.presentation.Screens;
import de.zenvevan.services.webservice.StandInBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: starts the backend stand-in, launches the app from the
 * manifest's launcher as Android does, runs the main looper through the start sequence and prints
 * each screen that comes to the front with its texts; a picture of each goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void start() throws IOException {
        File folder = new File("target/screens");
        folder.mkdirs();
        int number = 0;
        for (Activity screen = Screens.launch(); screen != null; ) {
            // a screen that starts no other one is shown as it is after 30 s
            boolean another = Screens.awaitStart() != null;
            String name = String.format("%02d-%s", ++number, screen.getClass().getSimpleName());
            System.out.println("== " + name + ": " + String.join(" | ", Screens.texts(screen)));
            View root = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            screen = another ? Screens.next() : null;
        }
    }
}
