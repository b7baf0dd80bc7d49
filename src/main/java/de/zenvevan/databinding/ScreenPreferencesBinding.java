/*
 * Gives typed access to the one list view in the screen_preferences layout. An instance is created
 * by inflating that layout or by binding a root already inflated from it. The short overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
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
 * View references for the settings screen: the settings list.
 */
public abstract class ScreenPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandableListView;

  /**
   * Protected on an abstract class, so instances come only from the factories below; the local
   * field count is passed through to ViewDataBinding.
   */
  protected ScreenPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableListView = expandableListView;
  }

  @NonNull
  public static ScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so that a component registered globally through
    // DataBindingUtil applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenPreferencesBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_preferences, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root detached and without container LayoutParams until
   * the caller adds it.
   */
  @NonNull
  public static ScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenPreferencesBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_preferences, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_preferences.
   */
  @NonNull
  public static ScreenPreferencesBinding bind(@NonNull View view) {
    // Meant for a view inflated from screen_preferences by other means; the default component is
    // supplied first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit layout id picks this layout's binding, and the ViewDataBinding result is cast
    // to this class.
    return (ScreenPreferencesBinding)bind(component, view, de.zenvevan.R.layout.screen_preferences);
  }
}
