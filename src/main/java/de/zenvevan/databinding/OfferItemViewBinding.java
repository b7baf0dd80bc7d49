/*
 * Collects the ImageView and the two CustomFontTextView fields of offer_item_view into one object
 * for an offer row. Static inflate methods create a row from the layout, and static bind methods
 * wrap a row view that already exists. The overloads that lack a component argument add
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads, which call
 * ViewDataBinding with the offer_item_view id.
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

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for an offer row: image, title and subtitle.
 */
public abstract class OfferItemViewBinding extends ViewDataBinding {
  /**
   * Image view of the offer row.
   */
  @NonNull
  public final ImageView offerImageView;

  /**
   * Subtitle view; the same type as the title.
   */
  @NonNull
  public final CustomFontTextView offerSubtitleTextView;

  /**
   * Title view of the offer row.
   */
  @NonNull
  public final CustomFontTextView offerTitleTextView;

  /**
   * Parameters come as image, subtitle, title; the two text views share a type, so exchanging them
   * compiles and shows each text in the other view.
   */
  protected OfferItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView offerImageView, CustomFontTextView offerSubtitleTextView,
      CustomFontTextView offerTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerImageView = offerImageView;
    this.offerSubtitleTextView = offerSubtitleTextView;
    this.offerTitleTextView = offerTitleTextView;
  }

  /**
   * In an adapter, pass the list as root with attachToRoot false, so the row takes the list's
   * layout parameters and the adapter adds it.
   */
  @NonNull
  public static OfferItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static OfferItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates offer_item_view and returns the binding the library maps to it.
    return ViewDataBinding.<OfferItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.offer_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static OfferItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and false, so the row is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static OfferItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfferItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.offer_item_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of offer_item_view.
   */
  @NonNull
  public static OfferItemViewBinding bind(@NonNull View view) {
    // Wraps an existing offer row using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static OfferItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds when the view is the root of offer_item_view.
    return (OfferItemViewBinding)bind(component, view, de.zenvevan.R.layout.offer_item_view);
  }
}
