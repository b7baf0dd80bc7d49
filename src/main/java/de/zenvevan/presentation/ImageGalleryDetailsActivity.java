/*
 * Shows gallery images full screen in a pager, opened with a shared-element transition from the
 * view passed to launch. launch tags the caller's view with IMAGE_TRANSITION_KEY, and onCreate
 * gives the pager the same transition name so the two are paired. The gallery comes from the
 * intent extras. updateUI builds zoomable pages and opens at the gallery's stored position, and
 * sharing uses the image of the page currently shown. Page swipes are animated by
 * ZoomOutPageTransformer.
 */
package de.zenvevan.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import de.zenvevan.R;
import de.zenvevan.data.ImageGallery;
import de.zenvevan.presentation.components.adapters.PageItem;
import de.zenvevan.presentation.components.adapters.ShareHelper;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter;

import java.util.ArrayList;

public class ImageGalleryDetailsActivity extends BaseActivity {

    public static final String GALLERY_OBJECT_KEY = "gallery.object.image";
    public static final int PAGE_MARGIN = 80;
    private static final String IMAGE_TRANSITION_KEY = "image.transition";
    private ImageGallery mImageGallery;
    private GalleryPageView mImagesGalleryView;


    /**
     * transitionBundle must hold an ImageGallery under GALLERY_OBJECT_KEY. Without it
     * mImageGallery is null, and updateUI and shareButtonClicked return early.
     */
    public static void launch(Activity activity, View transitionView, Bundle transitionBundle) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, transitionView, IMAGE_TRANSITION_KEY);

        Intent gallerySliderIntent = new Intent(activity, ImageGalleryDetailsActivity.class);
        gallerySliderIntent.putExtras(transitionBundle);
        ActivityCompat.startActivity(activity, gallerySliderIntent, options.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_image_gallery);
        mImagesGalleryView = (GalleryPageView) findViewById(R.id.images_gallery);
        mImagesGalleryView.setPageMargin(PAGE_MARGIN);

        mImageGallery = (ImageGallery) getIntent().getSerializableExtra(GALLERY_OBJECT_KEY);

        updateUI();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        shouldEnableUpNavigation();

        Drawable arrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24px);
        // SRC_ATOP keeps the arrow's shape and paints it white.
        arrowDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);

        ViewCompat.setTransitionName(mImagesGalleryView, IMAGE_TRANSITION_KEY);
        mImagesGalleryView.setPageTransformer(new ZoomOutPageTransformer());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_white_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            shareButtonClicked();
            return true;
        } else if (id == android.R.id.home) {
            // Up is routed through back so both close the screen the same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareButtonClicked() {
        if (mImageGallery == null) {
            return;
        }

        int currentPage = mImagesGalleryView.getCurrentPage();
        String title = mImageGallery.getName();
        String text = "";
        // Shares the image of the current page, with the gallery name as title and empty text.
        String imageUrl = String.valueOf(mImageGallery.getImageAtPosition(currentPage));

        ShareHelper shareHelper = new ShareHelper(title, text, imageUrl);
        shareHelper.displayShareMenuPane(this);
    }


    public void updateUI() {
        if (mImageGallery == null) {
            return;
        }

        DetailsGalleryPageItemsFormatter gallerySliderModel = new DetailsGalleryPageItemsFormatter();
        ArrayList<PageItem> pageItemArrayList = gallerySliderModel.createZoomablePages(mImageGallery.getImages());

        mImagesGalleryView.loadPageItems(pageItemArrayList);
        // Opens at the gallery's stored position instead of the first page.
        mImagesGalleryView.setCurrentPage(mImageGallery.getPosition());
    }

    /**
     * position is the page's offset from the center in page widths: 0 is centered, -1 is one page
     * to the left and 1 is one page to the right.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages more than one width away are made fully transparent.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // scaleFactor is 1 minus the offset, never below 0.85. At position 0.1 it is 0.9;
                // at 0.5 it is max(0.85, 0.5) = 0.85.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // With scale 0.85, a page 1000 wide and 2000 tall gives horzMargin 75 and
                // vertMargin 150, so the shift is 75 - 75 = 0. The sign flips on each side so both
                // neighbours move toward the center.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                view.setScaleX(scaleFactor);
                // Alpha rises from 0.5 at scale 0.85 to 1 at scale 1. For example, scale 0.925
                // gives 0.5 + 0.5 * 0.5 = 0.75.
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
