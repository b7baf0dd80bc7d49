/*
 * Exposes the single list view of the screen_participating_hotels_single_pane_display layout
 * through a typed final field. Instances are made by inflating the layout or by binding a root
 * already inflated from it. Each short factory fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload hands the layout id to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the hotel list.
 */
public abstract class ScreenParticipatingHotelsSinglePaneDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView hotelsList;

  /**
   * Protected on an abstract class, so instances are obtained through inflate or bind, and the
   * field is fixed for the instance's lifetime.
   */
  protected ScreenParticipatingHotelsSinglePaneDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView hotelsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelsList = hotelsList;
  }

  @NonNull
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the global default component so a component registered through DataBindingUtil also
    // reaches this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenParticipatingHotelsSinglePaneDisplayBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_participating_hotels_single_pane_display, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root has no container LayoutParams and must be
   * attached by the caller.
   */
  @NonNull
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScreenParticipatingHotelsSinglePaneDisplayBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_participating_hotels_single_pane_display, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_participating_hotels_single_pane_display.
   */
  @NonNull
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding bind(@NonNull View view) {
    // Use when the view was already inflated from this layout elsewhere; the default component is
    // filled in first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenParticipatingHotelsSinglePaneDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is named explicitly here, and the ViewDataBinding result is cast to this
    // class.
    return (ScreenParticipatingHotelsSinglePaneDisplayBinding)bind(component, view, de.zenvevan.R.layout.screen_participating_hotels_single_pane_display);
  }
}
