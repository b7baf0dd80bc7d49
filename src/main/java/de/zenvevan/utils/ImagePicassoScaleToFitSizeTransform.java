package de.zenvevan.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap so that one side equals mSize while keeping the aspect ratio.
 */
public class ImagePicassoScaleToFitSizeTransform implements Transformation {
    // Desired scale to fit the image with. May be the width or height, depending on isHeightScale value.
    private int mSize;
    // If true, mSize is a height value, if it is false, we use the width as a desired size.
    private boolean isHeightScale;

    /**
     * @param size          Desired scale to fit the image with. May be the width or height, depending on isHeightScale value.
     * @param isHeightScale If true, mSize is a height value, if it is false, we use the width as a desired size.
     */
    public ImagePicassoScaleToFitSizeTransform(int size, boolean isHeightScale) {
        mSize = size;
        this.isHeightScale = isHeightScale;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result;
        // Depending flag isHeightScale, choose either height or width to scale the bitmap.
        if (isHeightScale) {
            // Determine what scale do we require;
            float factor = (float) mSize / source.getHeight();
            // Apply the same factor for both dimensions.
            int resultWidth = Math.round(source.getWidth() * factor);
            // Example: mSize 200 on a 400x800 (width x height) source gives factor 0.25 and a
            // 100x200 result.
            result = Bitmap.createScaledBitmap(source, resultWidth, mSize, true);
        } else {
            // Determine what scale do we require;
            float factor = (float) mSize / source.getWidth();
            // Apply the same factor for both dimensions.
            int resultHeight = Math.round(source.getHeight() * factor);
            result = Bitmap.createScaledBitmap(source, mSize, resultHeight, true);
        }

        // Picasso requires the source to be recycled whenever a new bitmap is returned.
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Both parameters are in the key so Picasso's cache keeps different sizes apart, for
        // example "scaleRespectRatio200true".
        return "scaleRespectRatio" + mSize + isHeightScale;
    }
}
