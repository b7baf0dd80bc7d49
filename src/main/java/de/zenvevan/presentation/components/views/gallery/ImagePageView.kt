/*
 * Shows one gallery image by inflating a layout holding an ImageView and loading the entity's URL
 * into it with Picasso. Only the constructor that takes an entity triggers loading.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import de.zenvevan.R
import de.zenvevan.presentation.components.views.gallery.models.GalleryImageEntity

/**
 * Views built through these constructors, such as from XML, keep the default entity and load
 * nothing, because update is never called for them.
 */
class ImagePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var imageEntity = GalleryImageEntity()

    init {
        LayoutInflater.from(context).inflate(R.layout.image_page_view, this, true)
    }

    constructor(context: Context, imageEntity: GalleryImageEntity) : this(context) {
        this.imageEntity = imageEntity
        update()
    }

    private fun update() {
        imageEntity.let {
            val imageView = findViewById<ImageView>(R.id.image_view)
            // A blank URL is turned into null, so Picasso is never handed a blank path for this
            // view.
            Picasso.get().load(it.url.takeIf { url -> url.isNotBlank() }).into(imageView)
        }
    }
}
