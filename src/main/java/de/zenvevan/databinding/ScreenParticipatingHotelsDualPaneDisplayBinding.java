/*
 * Wraps the views of the screen_participating_hotels_dual_pane_display layout: a list, a plain
 * frame and a custom sliding pane. An instance comes from inflating that layout or from binding an
 * existing root of it. The short factories add DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones, which pass the layout id to ViewDataBinding. All three fields are final
 * and assigned together in the constructor, so after inflate or bind returns they are ready to
 * use.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomSlidingPaneLayout;

/**
 * View references for the hotel list beside the hotel details.
 */
public abstract class ScreenParticipatingHotelsDualPaneDisplayBinding extends ViewDataBinding {
  /**
   * An ExpandableListView, so its adapter must supply groups and their children.
   */
  @NonNull
  public final ExpandableListView hotelsList;

  /**
   * A bare FrameLayout container; nothing here decides what is placed in it, so the caller adds or
   * replaces its content.
   */
  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Typed as CustomSlidingPaneLayout rather than a framework class, so its own methods can be
   * called without a cast.
   */
  @NonNull
  public final CustomSlidingPaneLayout slidingPaneLayout;

  /**
   * Protected on an abstract class, so callers get instances only through inflate or bind; the
   * three views are taken in the order the fields are declared.
   */
  protected ScreenParticipatingHotelsDualPaneDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView hotelsList, FrameLayout rightFrame,
      CustomSlidingPaneLayout slidingPaneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotelsList = hotelsList;
    this.rightFrame = rightFrame;
    this.slidingPaneLayout = slidingPaneLayout;
  }

  @NonNull
  public static ScreenParticipatingHotelsDualPaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default component so that a component set through DataBindingUtil
    // applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenParticipatingHotelsDualPaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenParticipatingHotelsDualPaneDisplayBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_participating_hotels_dual_pane_display, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is detached and receives no LayoutParams from a container
   * until the caller adds it to one.
   */
  @NonNull
  public static ScreenParticipatingHotelsDualPaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenParticipatingHotelsDualPaneDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScreenParticipatingHotelsDualPaneDisplayBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_participating_hotels_dual_pane_display, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_participating_hotels_dual_pane_display.
   */
  @NonNull
  public static ScreenParticipatingHotelsDualPaneDisplayBinding bind(@NonNull View view) {
    // For a view inflated from this same layout by other means; the default component is added
    // before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenParticipatingHotelsDualPaneDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id explicitly and casts the returned ViewDataBinding to this class.
    return (ScreenParticipatingHotelsDualPaneDisplayBinding)bind(component, view, de.zenvevan.R.layout.screen_participating_hotels_dual_pane_display);
  }
}
