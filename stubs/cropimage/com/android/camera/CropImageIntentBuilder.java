// Stand-in for CropImageIntentBuilder (android-cropimage, not served): builds the platform's image
// crop intent (action com.android.camera.action.CROP), answered by a gallery or photo app that crops
// the source image to outputX x outputY and writes it as JPEG to the save Uri.
package com.android.camera;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class CropImageIntentBuilder {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    private final int mOutputX;
    private final int mOutputY;
    private final Uri mSaveUri;
    private Uri mSourceImage;

    public CropImageIntentBuilder(int outputX, int outputY, Uri saveUri) {
        mOutputX = outputX;
        mOutputY = outputY;
        mSaveUri = saveUri;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        mSourceImage = sourceImage;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(mSourceImage, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mOutputX);
        intent.putExtra("aspectY", mOutputY);
        intent.putExtra("outputX", mOutputX);
        intent.putExtra("outputY", mOutputY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSaveUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The cropping app reads the source and writes the result through these grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (mSaveUri != null) {
            intent.setClipData(ClipData.newRawUri(null, mSaveUri));
        }
        return intent;
    }
}
