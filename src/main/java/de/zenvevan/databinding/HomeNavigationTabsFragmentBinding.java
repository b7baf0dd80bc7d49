/*
 * Exposes the ExpandableListView declared in home_navigation_tabs_fragment as a typed field, with
 * static factories that either inflate that layout or attach to a view already built from it. Each
 * public factory without a component argument fetches the default binding component and calls its
 * deprecated twin. The twins call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. The constructor is protected, so code outside this package and its subclasses gets
 * instances through these factories.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the home screen with navigation tabs: the tab list.
 */
public abstract class HomeNavigationTabsFragmentBinding extends ViewDataBinding {
  /**
   * Since the field is final, the constructor assigns it a single time and it is never replaced.
   */
  @NonNull
  public final ExpandableListView homeExpandableListView;

  /**
   * Forwards the first three arguments to ViewDataBinding before storing the list reference.
   */
  protected HomeNavigationTabsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView homeExpandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeExpandableListView = homeExpandableListView;
  }

  /**
   * DataBindingUtil.getDefaultComponent() may return null when no default component has been set,
   * and that null is passed along.
   */
  @NonNull
  public static HomeNavigationTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static HomeNavigationTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_navigation_tabs_fragment into root when attachToRoot is true; otherwise root
    // is used just for layout parameters.
    return ViewDataBinding.<HomeNavigationTabsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.home_navigation_tabs_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNavigationTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static HomeNavigationTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeNavigationTabsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.home_navigation_tabs_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of home_navigation_tabs_fragment.
   */
  @NonNull
  public static HomeNavigationTabsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static HomeNavigationTabsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting the library result to this type assumes the view's layout is
    // home_navigation_tabs_fragment, since the layout id selects the binding class.
    return (HomeNavigationTabsFragmentBinding)bind(component, view, de.zenvevan.R.layout.home_navigation_tabs_fragment);
  }
}
