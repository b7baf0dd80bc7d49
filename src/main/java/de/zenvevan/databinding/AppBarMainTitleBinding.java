/*
 * Gives typed access to app_bar_main_title, the title bar that screens include. Each factory
 * method ends in ViewDataBinding's inflateInternal or bind with that layout id, and the binding it
 * yields holds the app bar, the custom-font title and the toolbar. Methods without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * so both paths inflate the same way.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the title bar that screens include: the app bar, its toolbar and the title text.
 */
public abstract class AppBarMainTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomFontTextView customTitleToolBar;

  @NonNull
  public final Toolbar toolbarActionbarTitle;

  /**
   * The three views are final and set once here, so a binding's references stay fixed for its
   * lifetime; the base class keeps _root as the view that getRoot returns.
   */
  protected AppBarMainTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomFontTextView customTitleToolBar, Toolbar toolbarActionbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.customTitleToolBar = customTitleToolBar;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
  }

  @NonNull
  public static AppBarMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AppBarMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainTitleBinding>inflateInternal(inflater, de.zenvevan.R.layout.app_bar_main_title, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AppBarMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; until the caller adds the view to a parent, the
    // root's layout parameters from the layout are not applied.
    return ViewDataBinding.<AppBarMainTitleBinding>inflateInternal(inflater, de.zenvevan.R.layout.app_bar_main_title, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of app_bar_main_title.
   */
  @NonNull
  public static AppBarMainTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static AppBarMainTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated, bind looks up the binding through DataBindingUtil's
    // mapper; the cast holds only when the view came from app_bar_main_title.
    return (AppBarMainTitleBinding)bind(component, view, de.zenvevan.R.layout.app_bar_main_title);
  }
}
