/*
 * Typed view holder for the account_profile_activity layout. It exposes three account field views,
 * three account info views, a logout button and two container layouts as final fields. Static
 * inflate and bind factories all pass this layout id to ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default component, while the deprecated overloads accept an
 * explicit one. The class is abstract, so a concrete subclass locates the views and passes them to
 * the constructor.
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

import de.zenvevan.presentation.components.views.AccountFieldView;
import de.zenvevan.presentation.components.views.AccountInfoView;

public abstract class AccountProfileActivityBinding extends ViewDataBinding {
  @NonNull
  public final AccountFieldView accountFieldFirstName;

  @NonNull
  public final AccountFieldView accountFieldLastName;

  @NonNull
  public final AccountFieldView accountFieldLoggedOn;

  @NonNull
  public final AccountInfoView accountInfoChangePassword;

  @NonNull
  public final AccountInfoView accountInfoMyData;

  @NonNull
  public final AccountInfoView accountInfoViewPinboardProfile;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout pinboardProfileLayout;

  @NonNull
  public final LinearLayout tuiBlueInfoLayout;

  /**
   * Each view argument goes into the field of the same name. Callers must keep this parameter
   * order, because several arguments share a type and a swap would not be caught at compile time.
   */
  protected AccountProfileActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AccountFieldView accountFieldFirstName,
      AccountFieldView accountFieldLastName, AccountFieldView accountFieldLoggedOn,
      AccountInfoView accountInfoChangePassword, AccountInfoView accountInfoMyData,
      AccountInfoView accountInfoViewPinboardProfile, Button logoutButton,
      LinearLayout pinboardProfileLayout, LinearLayout tuiBlueInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountFieldFirstName = accountFieldFirstName;
    this.accountFieldLastName = accountFieldLastName;
    this.accountFieldLoggedOn = accountFieldLoggedOn;
    this.accountInfoChangePassword = accountInfoChangePassword;
    this.accountInfoMyData = accountInfoMyData;
    this.accountInfoViewPinboardProfile = accountInfoViewPinboardProfile;
    this.logoutButton = logoutButton;
    this.pinboardProfileLayout = pinboardProfileLayout;
    this.tuiBlueInfoLayout = tuiBlueInfoLayout;
  }

  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only shapes the
    // layout parameters.
    return ViewDataBinding.<AccountProfileActivityBinding>inflateInternal(inflater, de.zenvevan.R.layout.account_profile_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AccountProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the binding root itself.
    return ViewDataBinding.<AccountProfileActivityBinding>inflateInternal(inflater, de.zenvevan.R.layout.account_profile_activity, null, false, component);
  }

  @NonNull
  public static AccountProfileActivityBinding bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AccountProfileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an existing view; that view must have been inflated from
    // account_profile_activity.
    return (AccountProfileActivityBinding)bind(component, view, de.zenvevan.R.layout.account_profile_activity);
  }
}
