/*
 * Holds typed references to the five views of the big image row, so code can fill them without
 * findViewById. The constructor sets the fields once. Instances come from the static inflate and
 * bind methods, which pass the layout id big_image_list_item_view to the ViewDataBinding base
 * class. Overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the big image row: the background image, the title with its icon and two subtitles.
 */
public abstract class BigImageListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * secondSubtitleTxt, subtitleTxt and titleTxt share the type TextView. Writing to the wrong one
   * compiles without complaint but shows the text in the wrong place.
   */
  @NonNull
  public final TextView secondSubtitleTxt;

  @NonNull
  public final TextView subtitleTxt;

  /**
   * Distinct from imageView although both are ImageView, so mixing them up still compiles.
   */
  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTxt;

  /**
   * Parameters arrive in the same order as the fields. Two ImageView and three TextView arguments
   * sit side by side, so swapping two of the same type would go unnoticed by the compiler.
   */
  protected BigImageListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView secondSubtitleTxt, TextView subtitleTxt,
      ImageView titleImageView, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.secondSubtitleTxt = secondSubtitleTxt;
    this.subtitleTxt = subtitleTxt;
    this.titleImageView = titleImageView;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static BigImageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater still uses root to build layout params when attachToRoot is false. Passing
    // the real parent keeps the row's layout_ sizes from the XML.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BigImageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BigImageListItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.big_image_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static BigImageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BigImageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the row's root gets no layout params from its XML until some
    // parent adds it.
    return ViewDataBinding.<BigImageListItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.big_image_list_item_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of big_image_list_item_view.
   */
  @NonNull
  public static BigImageListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BigImageListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is untyped. It is valid only when the view's root
    // comes from big_image_list_item_view.
    return (BigImageListItemViewBinding)bind(component, view, de.zenvevan.R.layout.big_image_list_item_view);
  }
}
