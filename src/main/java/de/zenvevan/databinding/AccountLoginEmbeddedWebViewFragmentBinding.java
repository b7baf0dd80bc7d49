/*
 * Typed view holder for the account_login_embedded_web_view_fragment layout. It exposes the web
 * view, progress bar, retry button and retry container as final fields and offers static inflate
 * and bind factories. Every factory ends in ViewDataBinding's inflateInternal or bind with that
 * layout id. The overloads without a component pass DataBindingUtil's default component. The class
 * is abstract, so a concrete subclass locates the views and supplies the binding logic.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

public abstract class AccountLoginEmbeddedWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdvancedWebView loginWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final LinearLayout retryView;

  /**
   * Takes views the subclass has already located; the component, root and local field count go
   * straight to ViewDataBinding.
   */
  protected AccountLoginEmbeddedWebViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdvancedWebView loginWebView, ProgressBar progressBar,
      AppCompatButton retryButton, LinearLayout retryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginWebView = loginWebView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.retryView = retryView;
  }

  @NonNull
  public static AccountLoginEmbeddedWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AccountLoginEmbeddedWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<AccountLoginEmbeddedWebViewFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.account_login_embedded_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountLoginEmbeddedWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AccountLoginEmbeddedWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<AccountLoginEmbeddedWebViewFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.account_login_embedded_web_view_fragment, null, false, component);
  }

  @NonNull
  public static AccountLoginEmbeddedWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AccountLoginEmbeddedWebViewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from this layout.
    return (AccountLoginEmbeddedWebViewFragmentBinding)bind(component, view, de.zenvevan.R.layout.account_login_embedded_web_view_fragment);
  }
}
