/*
 * Exposes the two views of a bookings group header, its title and a divider above it, as final
 * fields set once by the constructor. The static inflate methods create the header from the layout
 * id bookings_group_view, while bind wraps an existing header root. Both go through the
 * ViewDataBinding base class. Calls without a component use DataBindingUtil.getDefaultComponent().
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a bookings group header: the divider and the title.
 */
public abstract class BookingsGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupViewTitle;

  /**
   * Typed as a plain View, so only generic calls such as setVisibility are available on the
   * divider without a cast.
   */
  @NonNull
  public final View topDividerView;

  /**
   * The base constructor must run first. The two arguments have different types, so swapping them
   * fails to compile.
   */
  protected BookingsGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupViewTitle, View topDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupViewTitle = groupViewTitle;
    this.topDividerView = topDividerView;
  }

  @NonNull
  public static BookingsGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root provides layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingsGroupViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_group_view, root, attachToRoot, component);
  }

  @NonNull
  public static BookingsGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the header root is unattached and gets no XML layout params
    // until it is added.
    return ViewDataBinding.<BookingsGroupViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_group_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of bookings_group_view.
   */
  @NonNull
  public static BookingsGroupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingsGroupViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the untyped base result to this class. The cast holds only for a view inflated from
    // bookings_group_view.
    return (BookingsGroupViewBinding)bind(component, view, de.zenvevan.R.layout.bookings_group_view);
  }
}
