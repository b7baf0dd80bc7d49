/*
 * Holds typed references to the title, short details and expandable details text views of the
 * expandable_details_item layout. Both inflate paths end in ViewDataBinding.inflateInternal with
 * that layout. Both bind paths end in ViewDataBinding.bind. When no component is given,
 * DataBindingUtil.getDefaultComponent() is filled in.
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
 * View references for an expandable detail row: title, short and full details.
 */
public abstract class ExpandableDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsExpandableTextView;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final TextView titleTextView;

  protected ExpandableDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsExpandableTextView, TextView detailsTextView, TextView titleTextView) {
    // The argument order alone decides which view goes into which field. Swapping the two details
    // views would still compile, because both are TextView, but text would then appear in the
    // wrong place.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsExpandableTextView = detailsExpandableTextView;
    this.detailsTextView = detailsTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the new tree, and attachToRoot decides whether the
    // tree is added to root at once or left for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableDetailsItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.expandable_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpandableDetailsItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.expandable_details_item, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of expandable_details_item.
   */
  @NonNull
  public static ExpandableDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ExpandableDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id. The cast narrows it to this
    // class so callers can reach the three text view fields directly.
    return (ExpandableDetailsItemBinding)bind(component, view, de.zenvevan.R.layout.expandable_details_item);
  }
}
