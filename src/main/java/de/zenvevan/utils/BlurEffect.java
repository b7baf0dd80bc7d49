/*
 * Blurs a bitmap with RenderScript's built-in Gaussian blur and shows the result in an ImageView.
 * It can also start from a snapshot of a view. The source is first scaled so its longer side is
 * 100 pixels and then blurred into a copy. The image view receives this small bitmap and stretches
 * it. One RenderScript context and one blur script are created on first use from the application
 * context, and all later calls share them.
 */
package de.zenvevan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public final class BlurEffect {

    /**
     * Target length in pixels of the longer side. Smaller images are scaled up to it too.
     */
    private static final float DEFAULT_MAX_IMAGE_SIZE = 100.0f;
    /**
     * ScriptIntrinsicBlur accepts only radii above 0 and up to 25; setRadius throws for any other
     * value.
     */
    private static final int DEFAULT_BLUR_RADIUS = 10;

    private static ScriptIntrinsicBlur sIntrinsicBlur;
    private static RenderScript sRenderScript;


    private static void initRenderScript() {
        if(sRenderScript == null) {
            // Needs ApplicationProvider.context() to be set, so the application must already be
            // attached.
            sRenderScript = RenderScript.create(ApplicationProvider.context());
            // U8_4 is four bytes per pixel, which matches ARGB_8888 bitmaps.
            sIntrinsicBlur = ScriptIntrinsicBlur.create(sRenderScript, Element.U8_4(sRenderScript));
        }
    }

    public static void apply(Bitmap srcBitmap, ImageView targetImageView) {
        apply(srcBitmap, targetImageView, DEFAULT_BLUR_RADIUS);
    }

    public static void apply(Bitmap srcBitmap, ImageView targetImageView, int blurRadius) {
        initRenderScript();

        Bitmap inputBitmap = scaleDown(srcBitmap);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        Allocation allocIn = Allocation.createFromBitmap(sRenderScript, inputBitmap);
        Allocation allocOut = Allocation.createFromBitmap(sRenderScript, outputBitmap);

        try {
            sIntrinsicBlur.setRadius(blurRadius);
            sIntrinsicBlur.setInput(allocIn);
            sIntrinsicBlur.forEach(allocOut);

            // Writes the blurred pixels from the output allocation back into the bitmap that is
            // shown.
            allocOut.copyTo(outputBitmap);
        } finally {
            // In finally, so both allocations are freed even when the blur throws.
            allocIn.destroy();
            allocOut.destroy();
        }
        targetImageView.setImageBitmap(outputBitmap);
    }

    private static Bitmap scaleDown(Bitmap originalBitmap) {
        float widthRatio = DEFAULT_MAX_IMAGE_SIZE / originalBitmap.getWidth();
        float heightRatio = DEFAULT_MAX_IMAGE_SIZE / originalBitmap.getHeight();
        // The smaller ratio fits both sides into the square. For a 400x200 image: min(0.25, 0.5) =
        // 0.25, which gives 100x50. For a 50x20 image: min(2, 5) = 2, which gives 100x40.
        float ratio = Math.min(widthRatio, heightRatio);

        int width = Math.round(ratio * originalBitmap.getWidth());
        int height = Math.round( ratio * originalBitmap.getHeight());

        return Bitmap.createScaledBitmap(
                originalBitmap, width, height, false);
    }

    private static Bitmap getScreenshot(View rootView) {
        if(rootView == null) {
            return null;
        }
        Bitmap screenshot = null;
        int width = rootView.getWidth();
        int height = rootView.getHeight();

        // A view that has not been laid out has zero size, and Bitmap.createBitmap throws for zero
        // dimensions, so null is returned instead.
        if (width != 0 && height != 0) {
            screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            rootView.draw(c);
        }
        return screenshot;
    }

    /**
     * A null snapshot, from a null view or one not yet laid out, clears the image instead of
     * blurring.
     */
    static void takeSnapshotOfViewAndApplyBlurIfPossible(View sourceView, ImageView targetImageView, int blurAmount) {
        Bitmap screenShot = de.zenvevan.utils.BlurEffect.getScreenshot(sourceView);

        if(screenShot == null) {
            targetImageView.setImageBitmap(null);
        }
        else {
            de.zenvevan.utils.BlurEffect.apply(screenShot, targetImageView, blurAmount);
        }
    }
}
