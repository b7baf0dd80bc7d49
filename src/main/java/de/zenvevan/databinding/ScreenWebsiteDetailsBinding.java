/*
 * Holds typed final references to the web view and floating button of the screen_website_details
 * layout. Instances are made by inflating the layout or by binding an existing root of it. The
 * short overloads add DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads,
 * which pass the layout id to ViewDataBinding. Both fields are set once in the constructor, so a
 * caller can load a page and set the button's listener right after a factory returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View references for a website page: the web view and the favourite button.
 */
public abstract class ScreenWebsiteDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton favoriteFloatingActionButton;

  /**
   * An android.webkit.WebView; settings such as JavaScript and what page to load are left to the
   * code using this binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Protected on an abstract class, so construction goes through inflate or bind and both
   * references stay fixed afterwards.
   */
  protected ScreenWebsiteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton favoriteFloatingActionButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFloatingActionButton = favoriteFloatingActionButton;
    this.webView = webView;
  }

  @NonNull
  public static ScreenWebsiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the global default component so that one registered through DataBindingUtil also
    // reaches this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenWebsiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenWebsiteDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_website_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is detached and gets no container LayoutParams until
   * the caller adds it.
   */
  @NonNull
  public static ScreenWebsiteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenWebsiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenWebsiteDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_website_details, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_website_details.
   */
  @NonNull
  public static ScreenWebsiteDetailsBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from screen_website_details; the default component is supplied
    // first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenWebsiteDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Names the layout id explicitly and casts the ViewDataBinding result down to this class.
    return (ScreenWebsiteDetailsBinding)bind(component, view, de.zenvevan.R.layout.screen_website_details);
  }
}
