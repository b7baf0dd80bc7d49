/*
 * Gathers the three views of the hotel_item_view layout, an ImageView and two CustomFontTextView
 * instances, into final fields. Instances come from the static inflate and bind methods: inflate
 * creates a new tree from the layout, and bind wraps one that already exists. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call into ViewDataBinding with the hotel_item_view id.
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
 * View references for a hotel row: image, name and location.
 */
public abstract class HotelItemViewBinding extends ViewDataBinding {
  /**
   * Image view of the row, fixed once the binding is constructed.
   */
  @NonNull
  public final ImageView hotelImageView;

  @NonNull
  public final CustomFontTextView hotelLocationTextView;

  @NonNull
  public final CustomFontTextView hotelNameTextView;

  /**
   * Parameters arrive as image, location, name; the last two share the CustomFontTextView type, so
   * swapping them still compiles but puts each text in the other view.
   */
  protected HotelItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hotelImageView, CustomFontTextView hotelLocationTextView,
      CustomFontTextView hotelNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelImageView = hotelImageView;
    this.hotelLocationTextView = hotelLocationTextView;
    this.hotelNameTextView = hotelNameTextView;
  }

  /**
   * For rows in an AdapterView, root is normally the list and attachToRoot false, because the
   * adapter adds the view itself.
   */
  @NonNull
  public static HotelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static HotelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates hotel_item_view and returns the binding the library maps to that layout id.
    return ViewDataBinding.<HotelItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.hotel_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static HotelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the row view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static HotelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.hotel_item_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of hotel_item_view.
   */
  @NonNull
  public static HotelItemViewBinding bind(@NonNull View view) {
    // Supplies the default component; the deprecated overload does the binding and the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static HotelItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds when the view is the root of hotel_item_view, as the layout id selects the
    // binding class.
    return (HotelItemViewBinding)bind(component, view, de.zenvevan.R.layout.hotel_item_view);
  }
}
