// Stand-in for GlideToVectorYou (not served): loads the image at a Uri into an ImageView through the
// app's Picasso instance. Bitmap formats only (PNG, JPEG, WebP, GIF); SVG is not decoded.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class GlideToVectorYou {

    private GlideToVectorYou() {
    }

    /**
     * A null Uri cancels any load still pending for the view and clears it, so a recycled view
     * shows no earlier image. Nothing happens for a null view or a finishing activity; the
     * activity is not otherwise needed.
     */
    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        if (imageView == null || (activity != null && activity.isFinishing())) {
            return;
        }
        Picasso picasso = Picasso.get();
        if (uri == null) {
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
        } else {
            picasso.load(uri).into(imageView);
        }
    }
}
