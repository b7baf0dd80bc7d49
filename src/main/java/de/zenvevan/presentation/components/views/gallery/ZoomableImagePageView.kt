/*
 * Shows one gallery image in a SubsamplingScaleImageView for pinch zoom. Picasso downloads the
 * entity's URL into a custom target that hands the bitmap to the view, and a failed load leaves
 * the view empty.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import de.zenvevan.R
import de.zenvevan.presentation.components.views.gallery.models.GalleryImageEntity

import kotlinx.android.synthetic.main.zoomable_image_page_view.view.*

class ZoomableImagePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private var imageEntity: GalleryImageEntity = GalleryImageEntity()

    init {
        LayoutInflater.from(context).inflate(R.layout.zoomable_image_page_view, this, true)
    }

    constructor(context: Context, imageEntity: GalleryImageEntity) : this(context){
        this.imageEntity = imageEntity
        update()
    }

    private fun update(){
        // The target also serves as the Picasso request tag, so the request can be paused or
        // cancelled by that tag.
        val scaleImageViewCustomTarget = ScaleImageViewCustomTarget(scale_image_view)
        // A null or empty URL, as in the default entity, skips loading altogether.
        if (!imageEntity.url.isNullOrEmpty()) {
            Picasso.get().load(imageEntity.url).tag(scaleImageViewCustomTarget).into(scaleImageViewCustomTarget)
        }
        // A minimum DPI of 10 sets a high maximum scale, which allows deep zoom into the image.
        scale_image_view.setMinimumDpi(10)
    }

    private inner class ScaleImageViewCustomTarget(private val mImageView: SubsamplingScaleImageView) : Target{
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            mImageView.setImage(ImageSource.bitmap(bitmap))
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        /**
         * Equality and hash are taken from the wrapped image view rather than from the target
         * itself.
         */
        override fun equals(other: Any?): Boolean {
            return mImageView == other
        }

        override fun hashCode(): Int {
            return mImageView.hashCode()
        }
    }
}
