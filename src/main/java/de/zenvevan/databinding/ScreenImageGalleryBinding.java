/*
 * Binds the screen_image_gallery layout and gives typed final access to its gallery view and
 * toolbar. Instances come from the static factories, which inflate that layout or bind an existing
 * root. The factories fill in DataBindingUtil's default component when none is passed. They then
 * delegate to ViewDataBinding.inflateInternal or bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.gallery.GalleryPageView;

/**
 * View references for the full-screen gallery: the gallery and its toolbar.
 */
public abstract class ScreenImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final GalleryPageView imagesGallery;

  /**
   * An androidx Toolbar; using it as an activity's action bar is left to the caller, since this
   * binding only holds the reference.
   */
  @NonNull
  public final Toolbar toolbar;

  protected ScreenImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GalleryPageView imagesGallery, Toolbar toolbar) {
    // ViewDataBinding receives the root and field count first; the gallery and toolbar are
    // assigned once afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesGallery = imagesGallery;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. False lets a non-null root supply layout
    // parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenImageGalleryBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_image_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false produce a detached tree that the caller places into a
    // parent itself.
    return ViewDataBinding.<ScreenImageGalleryBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_image_gallery, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_image_gallery.
   */
  @NonNull
  public static ScreenImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when the view is the root of screen_image_gallery and the library maps
    // that layout to this class.
    return (ScreenImageGalleryBinding)bind(component, view, de.zenvevan.R.layout.screen_image_gallery);
  }
}
