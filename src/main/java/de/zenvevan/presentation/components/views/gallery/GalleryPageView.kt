/*
 * Shows a horizontally paged gallery with one dot indicator per page, built from a layout it
 * inflates itself. loadPageItems creates the adapter and indicators and hides the view when there
 * is nothing to show. It must run before displayImagesFullScreenDetailsOnClick, which installs a
 * click handler on that adapter and opens a full-screen gallery at the tapped image. Page changes
 * come back through the pager listener and move the enabled indicator to the selected page.
 */
package de.zenvevan.presentation.components.views.gallery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.data.ImageGallery
import de.zenvevan.presentation.ImageGalleryDetailsActivity
import de.zenvevan.presentation.components.adapters.GalleryPageAdapter
import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.model.ImageWrapper
import de.zenvevan.presentation.components.views.CustomViewPager
import de.zenvevan.presentation.components.views.gallery.models.PageItemGalleryImage

class GalleryPageView : RelativeLayout, ViewPager.OnPageChangeListener {
    private lateinit var viewPager: CustomViewPager
    private lateinit var galleryPageAdapter: GalleryPageAdapter
    private lateinit var indicatorsLayout: LinearLayout
    private var indicatorsCount: Int = 0

    /**
     * Reads and writes the pager's current item directly, so setting it moves the pager and fires
     * onPageSelected.
     */
    var currentPage: Int
        get() {
            return viewPager.currentItem
        }
        set(position) {
            viewPager.currentItem = position
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.gallery_page_view, this, true)
        viewPager = findViewById(R.id.gallery_view_pager)
        indicatorsLayout = findViewById(R.id.pager_indicator_layout)
        // Registering this view as listener is what keeps the indicators in step with swipes.
        viewPager.addOnPageChangeListener(this)
    }

    fun loadPageItems(items: ArrayList<PageItem>) {
        if (items.isEmpty()) {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE
        setupGalleryPages(items)
    }

    fun displayImagesFullScreenDetailsOnClick(
        activity: Activity,
        images: ArrayList<ImageWrapper>,
        galleryName: String
    ) {
        // With no images no click handler is installed, so taps on pages do nothing.
        if(images.isEmpty()) {
            return
        }

        setOnImageClickDelegate(object: GalleryPageAdapter.OnGalleryPageClickListener {
            override fun onGalleryPageClicked(pageItem: PageItem) {
                if (pageItem is PageItemGalleryImage) {
                    // The clicked page is matched to a wrapper by equal URL text. If no wrapper
                    // has that URL, first throws, so every image page's URL must appear in images.
                    val imageWrapper = images.first { it.imageUrl?.contentEquals(pageItem.imageEntity.url) == true }
                    // The wrapper's index becomes the starting position of the full-screen
                    // gallery. For example, a tap on the third image in the list opens the gallery
                    // at index 2.
                    val imageGallery = ImageGallery(images, galleryName,
                        images.indexOf(imageWrapper))

                    val bundle = Bundle()
                    bundle.putSerializable("gallery.object.image", imageGallery)
                    ImageGalleryDetailsActivity.launch(activity, this@GalleryPageView, bundle)
                }
            }
        })
    }

    fun alignBottomGalleryIndicators() {
        val indicatorsLayoutParam = indicatorsLayout.layoutParams as? RelativeLayout.LayoutParams
        indicatorsLayoutParam?.let {
            // The rule is only added when the indicator layout uses RelativeLayout params.
            // Assigning them back makes the layout pick up the change.
            it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            indicatorsLayout.layoutParams = it
        }
    }

    fun setPageTransformer(pageTransformer: ViewPager.PageTransformer) {
        // The true flag asks ViewPager to draw pages in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, pageTransformer)
    }

    fun setPageMargin(marginPixels: Int) {
        viewPager.pageMargin = marginPixels
    }

    private fun setOnImageClickDelegate(imageClickDelegate: GalleryPageAdapter.OnGalleryPageClickListener) {
        galleryPageAdapter.setOnImageClickListener(imageClickDelegate)
    }

    private fun setupGalleryPages(items: ArrayList<PageItem>) {
        indicatorsCount = items.count()
        // Old indicators are cleared even when the new list has a single page, so no stale dots
        // remain from an earlier load.
        indicatorsLayout.removeAllViews()
        if(indicatorsCount> 1) {
            createPagerIndicator()
        }

        galleryPageAdapter = GalleryPageAdapter(items)
        viewPager.adapter = galleryPageAdapter
        // Replacing the adapter and going back to the first page matches the indicator state,
        // where the first dot is enabled.
        viewPager.currentItem = 0
    }

    private fun createPagerIndicator() {
        indicatorsLayout.removeAllViews()
        for (index in 0 until indicatorsCount) {
            val indicator  = LayoutInflater.from(context)
                .inflate(R.layout.image_page_indicator, indicatorsLayout, false) as ImageButton
            indicator.isEnabled = false
            indicatorsLayout.addView(indicator)
        }
        // Only the first dot starts enabled; later selections are handled by updatePageIndicators.
        indicatorsLayout.getChildAt(0)?.isEnabled = true
    }

    private fun updatePageIndicators(newPosition: Int) {
        for (index in 0 until indicatorsLayout.childCount) {
            indicatorsLayout.getChildAt(index).isEnabled = false
        }
        // With no indicators, as for a single page, getChildAt returns null and nothing is
        // enabled.
        indicatorsLayout.getChildAt(newPosition)?.isEnabled = true
    }

    override fun onPageScrollStateChanged(positionOffset: Int) { }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    override fun onPageSelected(position: Int) { updatePageIndicators(position) }
}
