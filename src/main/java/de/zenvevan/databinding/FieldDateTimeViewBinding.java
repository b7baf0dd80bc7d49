/*
 * Holds typed references to the views of the field_date_time_view layout: a date label, date and
 * time inputs, an error text and a container of suggested options. The inflate overloads create a
 * new tree from that layout, and the bind overloads wrap a tree that already exists. Every path
 * reaches ViewDataBinding, with DataBindingUtil.getDefaultComponent() filled in when the caller
 * gives no component.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.bookings.fieldOptions.FieldOptionsContainerView;

/**
 * View references for a date and time form field: label, date and time inputs, error and options.
 */
public abstract class FieldDateTimeViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText dateEditText;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTimeErrorTextView;

  /**
   * Typed as FieldOptionsContainerView rather than as a plain ViewGroup, so callers can use that
   * class's own methods without a cast.
   */
  @NonNull
  public final FieldOptionsContainerView optionsContainerLayout;

  @NonNull
  public final EditText timeEditText;

  protected FieldDateTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText dateEditText, TextView dateTextView, TextView dateTimeErrorTextView,
      FieldOptionsContainerView optionsContainerLayout, EditText timeEditText) {
    // dateEditText and timeEditText share the type EditText, so only argument order keeps the date
    // input and the time input from being swapped. The same holds for the two TextView arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateEditText = dateEditText;
    this.dateTextView = dateTextView;
    this.dateTimeErrorTextView = dateTimeErrorTextView;
    this.optionsContainerLayout = optionsContainerLayout;
    this.timeEditText = timeEditText;
  }

  @NonNull
  public static FieldDateTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldDateTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged and may be null. The three-argument overload calls
    // this one with DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FieldDateTimeViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_date_time_view, root, attachToRoot, component);
  }

  @NonNull
  public static FieldDateTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldDateTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FieldDateTimeViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_date_time_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of field_date_time_view.
   */
  @NonNull
  public static FieldDateTimeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FieldDateTimeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree, so no new views are created and the fields point at the
    // caller's existing views.
    return (FieldDateTimeViewBinding)bind(component, view, de.zenvevan.R.layout.field_date_time_view);
  }
}
