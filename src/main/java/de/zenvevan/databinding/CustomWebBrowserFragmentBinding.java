/*
 * Binds custom_web_browser_fragment and exposes its AdvancedWebView, a web view class from the
 * im.delight library. The factories either inflate the layout or wrap an existing root. Overloads
 * without a component hand DataBindingUtil's default component to the overloads that take one.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

/**
 * View references for the in-app web page: the web view.
 */
public abstract class CustomWebBrowserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AdvancedWebView advancedWebView;

  /**
   * Sets up ViewDataBinding with the component, root and observed-field count, then stores the web
   * view, which stays fixed afterwards.
   */
  protected CustomWebBrowserFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdvancedWebView advancedWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedWebView = advancedWebView;
  }

  /**
   * attachToRoot true adds the page view to root; false only borrows root's layout parameters and
   * returns it detached.
   */
  @NonNull
  public static CustomWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static CustomWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomWebBrowserFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.custom_web_browser_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CustomWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and uses the default component; the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static CustomWebBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root-level layout_ attributes are dropped, so the container
    // chosen later sizes the view.
    return ViewDataBinding.<CustomWebBrowserFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.custom_web_browser_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of custom_web_browser_fragment.
   */
  @NonNull
  public static CustomWebBrowserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static CustomWebBrowserFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a root of custom_web_browser_fragment works here, since that layout id selects the
    // binding class the cast expects.
    return (CustomWebBrowserFragmentBinding)bind(component, view, de.zenvevan.R.layout.custom_web_browser_fragment);
  }
}
