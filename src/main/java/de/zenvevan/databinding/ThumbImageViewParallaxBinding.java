/*
 * Gives typed access to the image view of the thumb_image_view_parallax layout. An instance is
 * created by inflating that layout or by binding an existing root of it. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload, which passes the
 * layout id to ViewDataBinding. The field name matches the one in ThumbImageViewBinding, but the
 * two classes are unrelated types, and each binds only its own layout.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a parallax thumbnail: its image.
 */
public abstract class ThumbImageViewParallaxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbImageView;

  /**
   * Protected on an abstract class, so instances are made through inflate or bind and the field
   * never changes after construction.
   */
  protected ThumbImageViewParallaxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImageView = thumbImageView;
  }

  @NonNull
  public static ThumbImageViewParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default component so that one registered through DataBindingUtil applies
    // to this binding too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ThumbImageViewParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThumbImageViewParallaxBinding>inflateInternal(inflater, de.zenvevan.R.layout.thumb_image_view_parallax, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root comes back detached and without container
   * LayoutParams.
   */
  @NonNull
  public static ThumbImageViewParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ThumbImageViewParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThumbImageViewParallaxBinding>inflateInternal(inflater, de.zenvevan.R.layout.thumb_image_view_parallax, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of thumb_image_view_parallax.
   */
  @NonNull
  public static ThumbImageViewParallaxBinding bind(@NonNull View view) {
    // For a view inflated from thumb_image_view_parallax elsewhere; the default component is added
    // before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ThumbImageViewParallaxBinding bind(@NonNull View view, @Nullable Object component) {
    // Names this layout's id explicitly and casts the returned ViewDataBinding to this class, so
    // it cannot produce a ThumbImageViewBinding.
    return (ThumbImageViewParallaxBinding)bind(component, view, de.zenvevan.R.layout.thumb_image_view_parallax);
  }
}
