/*
 * Gives the bookings screen typed references to its TabLayout and ViewPager. The constructor sets
 * both once. Static inflate and bind methods reach the ViewDataBinding base class with the layout
 * id bookings_fragment, using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View references for the bookings screen: the tabs and their pager.
 */
public abstract class BookingsFragmentBinding extends ViewDataBinding {
  /**
   * The binding only holds the tabs and the pager and links nothing. Tying them together, for
   * example with TabLayout.setupWithViewPager, is left to the caller.
   */
  @NonNull
  public final TabLayout bookingsTabs;

  /**
   * Pages appear only after the caller sets an adapter on this ViewPager.
   */
  @NonNull
  public final ViewPager bookingsViewPager;

  /**
   * Arguments match the field order. Their types differ, so a swap does not compile.
   */
  protected BookingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bookingsTabs, ViewPager bookingsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingsTabs = bookingsTabs;
    this.bookingsViewPager = bookingsViewPager;
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root supplies layout params, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root has no XML layout params and is unattached until the caller
    // adds it.
    return ViewDataBinding.<BookingsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of bookings_fragment.
   */
  @NonNull
  public static BookingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the untyped base bind and is valid only for a root from bookings_fragment.
    return (BookingsFragmentBinding)bind(component, view, de.zenvevan.R.layout.bookings_fragment);
  }
}
