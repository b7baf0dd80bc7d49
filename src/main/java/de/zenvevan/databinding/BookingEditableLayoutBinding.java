/*
 * Binds the booking request form to typed references for its seven views: a title, expandable
 * details, two LinearLayout containers, an availability error text, a privacy link view and the
 * request button. The constructor assigns every field once, and all fields stay final afterwards.
 * Callers get an instance through inflate, to create the views, or bind, for an existing root.
 * Both paths pass the layout id booking_editable_layout to the ViewDataBinding base class, using
 * DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.ExpandableTextView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

/**
 * View references for the booking request form: title, details, the form fields, availability and the request button.
 */
public abstract class BookingEditableLayoutBinding extends ViewDataBinding {
  /**
   * One of two LinearLayout fields, next to editableFormLinearLayoutContent. Only the name tells
   * them apart, since the types are identical.
   */
  @NonNull
  public final LinearLayout availabilityActionsLayoutContent;

  /**
   * Shares its type with titleTextView, so the compiler cannot catch writing an error message into
   * the title.
   */
  @NonNull
  public final CustomFontTextView availabilityErrorTextView;

  @NonNull
  public final PrivacyInfoLinkView bookingPrivacyView;

  @NonNull
  public final LinearLayout editableFormLinearLayoutContent;

  @NonNull
  public final ExpandableTextView expandableDetailsView;

  /**
   * A plain Button. The binding registers no click listener, so any action must be attached by the
   * caller.
   */
  @NonNull
  public final Button requestButton;

  @NonNull
  public final CustomFontTextView titleTextView;

  /**
   * Seven arguments in the same order as the fields, including two LinearLayout and two
   * CustomFontTextView values. A swap between same-typed arguments compiles and silently
   * cross-wires the views.
   */
  protected BookingEditableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout availabilityActionsLayoutContent, CustomFontTextView availabilityErrorTextView,
      PrivacyInfoLinkView bookingPrivacyView, LinearLayout editableFormLinearLayoutContent,
      ExpandableTextView expandableDetailsView, Button requestButton,
      CustomFontTextView titleTextView) {
    // The base constructor takes the root view and the local field count and has to run before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityActionsLayoutContent = availabilityActionsLayoutContent;
    this.availabilityErrorTextView = availabilityErrorTextView;
    this.bookingPrivacyView = bookingPrivacyView;
    this.editableFormLinearLayoutContent = editableFormLinearLayoutContent;
    this.expandableDetailsView = expandableDetailsView;
    this.requestButton = requestButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static BookingEditableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload. LayoutInflater
    // uses root for layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingEditableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingEditableLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_editable_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BookingEditableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingEditableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the form's root unattached and without XML
    // layout params until the caller adds it.
    return ViewDataBinding.<BookingEditableLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_editable_layout, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of booking_editable_layout.
   */
  @NonNull
  public static BookingEditableLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingEditableLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the untyped result of the base bind. The cast is only valid for a root view from
    // booking_editable_layout.
    return (BookingEditableLayoutBinding)bind(component, view, de.zenvevan.R.layout.booking_editable_layout);
  }
}
