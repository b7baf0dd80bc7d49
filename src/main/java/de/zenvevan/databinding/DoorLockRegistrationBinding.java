/*
 * Holds typed references to the ten views of the door_lock_registration layout, so screen code can
 * reach the activation and reservation inputs, the action buttons and the loading, no-key and
 * remove sections without looking them up by id. Every static factory ends in one of two
 * ViewDataBinding calls: inflateInternal builds a new view tree from the layout, while bind wraps
 * a tree that already exists. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is always
 * an instance of a concrete subclass, whose constructor supplies the views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the door key screen: registration, loading, key and no-key sections.
 */
public abstract class DoorLockRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText doorLockActivationCodeEditText;

  @NonNull
  public final AppCompatButton doorLockCheckReservationButton;

  @NonNull
  public final LinearLayout doorLockLoadingLayout;

  @NonNull
  public final LinearLayout doorLockNoKeysLayout;

  @NonNull
  public final AppCompatButton doorLockRefreshButton;

  @NonNull
  public final AppCompatButton doorLockRemoveButton;

  @NonNull
  public final ConstraintLayout doorLockRemoveLayout;

  @NonNull
  public final LinearLayout doorLockReservationCheck;

  @NonNull
  public final EditText doorLockReservationNumberEditText;

  @NonNull
  public final CustomFontTextView unregisterDeviceTextView;

  protected DoorLockRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText doorLockActivationCodeEditText, AppCompatButton doorLockCheckReservationButton,
      LinearLayout doorLockLoadingLayout, LinearLayout doorLockNoKeysLayout,
      AppCompatButton doorLockRefreshButton, AppCompatButton doorLockRemoveButton,
      ConstraintLayout doorLockRemoveLayout, LinearLayout doorLockReservationCheck,
      EditText doorLockReservationNumberEditText, CustomFontTextView unregisterDeviceTextView) {
    // The base class receives the component, the root view and the count of observed fields before
    // any view field is set. The assignments below copy each argument into the field of the same
    // name, so the argument order must match the field list.
    super(_bindingComponent, _root, _localFieldCount);
    this.doorLockActivationCodeEditText = doorLockActivationCodeEditText;
    this.doorLockCheckReservationButton = doorLockCheckReservationButton;
    this.doorLockLoadingLayout = doorLockLoadingLayout;
    this.doorLockNoKeysLayout = doorLockNoKeysLayout;
    this.doorLockRefreshButton = doorLockRefreshButton;
    this.doorLockRemoveButton = doorLockRemoveButton;
    this.doorLockRemoveLayout = doorLockRemoveLayout;
    this.doorLockReservationCheck = doorLockReservationCheck;
    this.doorLockReservationNumberEditText = doorLockReservationNumberEditText;
    this.unregisterDeviceTextView = unregisterDeviceTextView;
  }

  @NonNull
  public static DoorLockRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns a new binding for door_lock_registration. With attachToRoot true the inflated tree
    // is added to root at once; with false, root is used only to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DoorLockRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoorLockRegistrationBinding>inflateInternal(inflater, de.zenvevan.R.layout.door_lock_registration, root, attachToRoot, component);
  }

  @NonNull
  public static DoorLockRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DoorLockRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached, and the layout
    // parameters declared on its root element are not applied until the caller adds it to a
    // parent.
    return ViewDataBinding.<DoorLockRegistrationBinding>inflateInternal(inflater, de.zenvevan.R.layout.door_lock_registration, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of door_lock_registration.
   */
  @NonNull
  public static DoorLockRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DoorLockRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of creating a new one, so the fields
    // refer to the views the caller already holds.
    return (DoorLockRegistrationBinding)bind(component, view, de.zenvevan.R.layout.door_lock_registration);
  }
}
