/*
 * Binds the screen_filters layout and exposes its list and two title-bar views as final fields.
 * Unlike the other fields, the two title-bar fields are marked Nullable. Factories inflate
 * screen_filters or bind an existing root through ViewDataBinding. They fall back to
 * DataBindingUtil's default component when none is given.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the filter screen: the places list and, on tablets, the title bar.
 */
public abstract class ScreenFiltersBinding extends ViewDataBinding {
  /**
   * Marked Nullable, so code reading this field must check for null before use. The list field
   * carries no such mark.
   */
  @Nullable
  public final CustomFontTextView customTitleToolBar;

  @NonNull
  public final ListView listView;

  /**
   * Nullable like customTitleToolBar, so both title-bar references need a null check.
   */
  @Nullable
  public final Toolbar toolbarActionbarTitle;

  protected ScreenFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView customTitleToolBar, ListView listView, Toolbar toolbarActionbarTitle) {
    // Stores whatever the caller passes, including null for the two Nullable views; the superclass
    // takes the root and field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleToolBar = customTitleToolBar;
    this.listView = listView;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
  }

  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which view tree is inflated and therefore whether the Nullable fields
    // receive views.
    return ViewDataBinding.<ScreenFiltersBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_filters, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the tree comes back detached, and the caller adds it
    // to a parent.
    return ViewDataBinding.<ScreenFiltersBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_filters, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_filters.
   */
  @NonNull
  public static ScreenFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when the view is the root of screen_filters and the binding library
    // maps that layout to this class.
    return (ScreenFiltersBinding)bind(component, view, de.zenvevan.R.layout.screen_filters);
  }
}
