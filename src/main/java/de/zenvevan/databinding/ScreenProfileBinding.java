/*
 * Collects typed final references to the five views of the screen_profile layout. It creates an
 * instance either by inflating that layout or by binding a root already inflated from it. Each
 * short factory adds DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 * That overload alone passes the layout id to ViewDataBinding. All fields are assigned together in
 * the constructor, so callers can read the inputs or attach listeners right after inflate or bind
 * returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.PinboardProfileView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;

/**
 * View references for the pinboard profile screen: profile, picture button, name, email and privacy link.
 */
public abstract class ScreenProfileBinding extends ViewDataBinding {
  /**
   * An EditText, so the entered address is read through getText() and is not checked in any way
   * here.
   */
  @NonNull
  public final EditText profileEmailText;

  /**
   * A plain Button; reacting to taps is left to whoever sets a listener on it.
   */
  @NonNull
  public final Button profileImageSelectButton;

  /**
   * An EditText like the email field, so its current text is read through getText().
   */
  @NonNull
  public final EditText profileNameText;

  /**
   * Typed as the app's PrivacyInfoLinkView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final PrivacyInfoLinkView profilePrivacyInfoView;

  /**
   * Typed as PinboardProfileView, so code showing the profile can call its methods directly.
   */
  @NonNull
  public final PinboardProfileView profileView;

  /**
   * Protected on an abstract class, so instances come through inflate or bind; the parameters are
   * in field declaration order, not layout order.
   */
  protected ScreenProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText profileEmailText, Button profileImageSelectButton, EditText profileNameText,
      PrivacyInfoLinkView profilePrivacyInfoView, PinboardProfileView profileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileEmailText = profileEmailText;
    this.profileImageSelectButton = profileImageSelectButton;
    this.profileNameText = profileNameText;
    this.profilePrivacyInfoView = profilePrivacyInfoView;
    this.profileView = profileView;
  }

  @NonNull
  public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default component so that one set through DataBindingUtil applies to
    // this screen too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenProfileBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_profile, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is returned detached and lacks container LayoutParams until it is
   * added somewhere.
   */
  @NonNull
  public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenProfileBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_profile, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_profile.
   */
  @NonNull
  public static ScreenProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the screen_profile layout id explicitly and casts the ViewDataBinding result to this
    // class.
    return (ScreenProfileBinding)bind(component, view, de.zenvevan.R.layout.screen_profile);
  }
}
