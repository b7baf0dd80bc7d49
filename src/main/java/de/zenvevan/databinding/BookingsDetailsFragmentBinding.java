/*
 * Gives the booking details screen a typed reference to its one ListView. The constructor assigns
 * the field once. Every static method passes the layout id bookings_details_fragment to the
 * ViewDataBinding base class, either inflating new views or binding an existing root. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the booking details screen: the list of detail rows.
 */
public abstract class BookingsDetailsFragmentBinding extends ViewDataBinding {
  /**
   * A ListView, so its rows come from a ListAdapter that the caller must set; the binding sets
   * none.
   */
  @NonNull
  public final ListView bookingListView;

  protected BookingsDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView bookingListView) {
    // The base class is built first from the root view and the local field count, and only then is
    // the field assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingListView = bookingListView;
  }

  @NonNull
  public static BookingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout params. When attachToRoot is true, the inflated view is
    // also added to it right away.
    return ViewDataBinding.<BookingsDetailsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the root itself.
    return ViewDataBinding.<BookingsDetailsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_details_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of bookings_details_fragment.
   */
  @NonNull
  public static BookingsDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingsDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the untyped base result. The cast holds only for a root view inflated from
    // bookings_details_fragment.
    return (BookingsDetailsFragmentBinding)bind(component, view, de.zenvevan.R.layout.bookings_details_fragment);
  }
}
