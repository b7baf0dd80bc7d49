/*
 * Gives one bookings tab typed access to its ExpandableListView and to the text shown when there
 * are no bookings. The constructor sets both fields once. Static inflate and bind calls pass the
 * layout id bookings_list_fragment to the ViewDataBinding base class, using
 * DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for one bookings tab: the expandable list and its empty text.
 */
public abstract class BookingsListFragmentBinding extends ViewDataBinding {
  /**
   * Groups and children appear only after the caller sets an ExpandableListAdapter. The binding
   * sets none.
   */
  @NonNull
  public final ExpandableListView bookingsExpandableListView;

  /**
   * The binding does not switch between this text and the list. Toggling visibility, or
   * registering it with setEmptyView, is up to the caller.
   */
  @NonNull
  public final TextView emptyBookingsTextView;

  /**
   * Arguments follow the field order. The list and the text have different types, so a swap is
   * caught at compile time.
   */
  protected BookingsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView bookingsExpandableListView, TextView emptyBookingsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingsExpandableListView = bookingsExpandableListView;
    this.emptyBookingsTextView = emptyBookingsTextView;
  }

  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params, and attachToRoot decides whether the inflated tab is added
    // to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingsListFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root. Until then it carries no XML
    // layout params.
    return ViewDataBinding.<BookingsListFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.bookings_list_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of bookings_list_fragment.
   */
  @NonNull
  public static BookingsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped base bind result is cast here. The cast is valid only for a root from
    // bookings_list_fragment.
    return (BookingsListFragmentBinding)bind(component, view, de.zenvevan.R.layout.bookings_list_fragment);
  }
}
