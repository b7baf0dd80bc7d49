/*
 * Holds typed references to a titled group of suggested options in the field_options_view layout:
 * a title text, a horizontal scroll view and a linear layout. The inflate overloads build a new
 * tree through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree
 * through ViewDataBinding.bind. Both use DataBindingUtil.getDefaultComponent() when no component
 * is passed.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a group of suggested options: title and the scrolling row.
 */
public abstract class FieldOptionsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLinearLayout;

  /**
   * A HorizontalScrollView accepts only one direct child and throws if a second one is added. Any
   * list of option views therefore has to go into a single container, not into
   * suggestionsScrollView itself.
   */
  @NonNull
  public final HorizontalScrollView suggestionsScrollView;

  @NonNull
  public final TextView titleTextView;

  protected FieldOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLinearLayout, HorizontalScrollView suggestionsScrollView,
      TextView titleTextView) {
    // The argument order fixes which view goes into each field. The types differ here, so a swap
    // would fail to compile rather than bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLinearLayout = contentLinearLayout;
    this.suggestionsScrollView = suggestionsScrollView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FieldOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged and may be null. The non-deprecated overload supplies
    // DataBindingUtil.getDefaultComponent() instead.
    return ViewDataBinding.<FieldOptionsViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_options_view, root, attachToRoot, component);
  }

  @NonNull
  public static FieldOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the group comes back detached for the
    // caller to place.
    return ViewDataBinding.<FieldOptionsViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_options_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of field_options_view.
   */
  @NonNull
  public static FieldOptionsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FieldOptionsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FieldOptionsViewBinding)bind(component, view, de.zenvevan.R.layout.field_options_view);
  }
}
