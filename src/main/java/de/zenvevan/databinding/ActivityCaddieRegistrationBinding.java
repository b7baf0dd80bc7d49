/*
 * Gives typed access to the views of the activity_caddie_registration layout. Every inflate
 * overload and bind ends in ViewDataBinding's inflateInternal or bind with that layout id, and the
 * binding they return stores the email field, the password field and the privacy link through the
 * constructor below. Overloads without a component argument pass DataBindingUtil's default
 * component, so a component set with DataBindingUtil.setDefaultComponent reaches every binding
 * made here.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

/**
 * View references for the PC CADDIE registration form: the email and password fields and the privacy link.
 */
public abstract class ActivityCaddieRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final PrivacyInfoLinkView privacyView;

  /**
   * _localFieldCount is handed to the base class, which sizes its tracking of observed local
   * fields by it; the three views are stored once and never reassigned.
   */
  protected ActivityCaddieRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText emailEditText, EditText passwordEditText,
      PrivacyInfoLinkView privacyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.privacyView = privacyView;
  }

  @NonNull
  public static ActivityCaddieRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCaddieRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery; with attachToRoot
    // true the new root view is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityCaddieRegistrationBinding>inflateInternal(inflater, de.zenvevan.R.layout.activity_caddie_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaddieRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCaddieRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root layout parameters have no parent to apply to and the
    // view is not attached; the caller must add it to a parent.
    return ViewDataBinding.<ActivityCaddieRegistrationBinding>inflateInternal(inflater, de.zenvevan.R.layout.activity_caddie_registration, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of activity_caddie_registration.
   */
  @NonNull
  public static ActivityCaddieRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCaddieRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the mapper returns this binding class for this layout id, so the view must
    // be the inflated root of activity_caddie_registration.
    return (ActivityCaddieRegistrationBinding)bind(component, view, de.zenvevan.R.layout.activity_caddie_registration);
  }
}
