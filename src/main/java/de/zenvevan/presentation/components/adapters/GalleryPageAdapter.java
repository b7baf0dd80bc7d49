package de.zenvevan.presentation.components.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.zenvevan.presentation.components.views.CustomViewPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a gallery. Each page view is built when the pager asks for it and reports taps to
 * the click listener.
 */
public class GalleryPageAdapter extends CustomViewPagerAdapter {

    private final ArrayList<PageItem> mPageItems;
    private OnGalleryPageClickListener mOnImageClickListener;

    public GalleryPageAdapter(ArrayList<PageItem> pageItems) {
        mPageItems = pageItems;
    }

    public void setOnImageClickListener(OnGalleryPageClickListener listener) {
        mOnImageClickListener = listener;
    }

    @Override
    public int getCount() {
        return mPageItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PageItem pageItem = mPageItems.get(position);
        View pageView = pageItem.getView(container.getContext());
        // The listener is read at tap time, so one set after the pages exist still applies.
        pageView.setOnClickListener(v -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onGalleryPageClicked(pageItem);
            }
        });
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnGalleryPageClickListener {
        void onGalleryPageClicked(PageItem pageItem);
    }
}
