/*
 * Wraps the booking row layout in typed references: an icon for the convention type, title,
 * details and time texts, and a divider. The fields are final and set once by the constructor. All
 * inflate and bind overloads end in the ViewDataBinding base class with the layout id
 * booking_list_item_view. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * View references for a booking row: title, details, time, convention icon and divider.
 */
public abstract class BookingListItemViewBinding extends ViewDataBinding {
  /**
   * The binding fills nothing itself. The image for the convention type must be set by the caller.
   */
  @NonNull
  public final ImageView conventionTypeImageView;

  @NonNull
  public final CustomFontTextView detailsBookingTextView;

  /**
   * Typed only as View, so only View-level calls such as setVisibility or setBackground are
   * available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomFontTextView timeTextView;

  /**
   * One of three CustomFontTextView fields, with detailsBookingTextView and timeTextView. Choosing
   * the wrong one compiles and only shows up on screen.
   */
  @NonNull
  public final CustomFontTextView titleBookingTextView;

  /**
   * Arguments follow the field order, with the three text views separated only by the divider. A
   * swap among them is not caught by the compiler.
   */
  protected BookingListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView conventionTypeImageView, CustomFontTextView detailsBookingTextView,
      View dividerView, CustomFontTextView timeTextView, CustomFontTextView titleBookingTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conventionTypeImageView = conventionTypeImageView;
    this.detailsBookingTextView = detailsBookingTextView;
    this.dividerView = dividerView;
    this.timeTextView = timeTextView;
    this.titleBookingTextView = titleBookingTextView;
  }

  @NonNull
  public static BookingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to use for a row with a known parent. root lets
    // LayoutInflater apply the row's layout_ attributes even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingListItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static BookingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row root gets no layout params from its XML until a parent adds it.
    return ViewDataBinding.<BookingListItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_list_item_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of booking_list_item_view.
   */
  @NonNull
  public static BookingListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so this cast narrows it. It is valid only for a view
    // from booking_list_item_view.
    return (BookingListItemViewBinding)bind(component, view, de.zenvevan.R.layout.booking_list_item_view);
  }
}
