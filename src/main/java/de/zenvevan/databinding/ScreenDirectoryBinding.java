/*
 * Exposes three views of the screen_directory layout as typed final fields: a weather widget, a
 * list, and a view shown when there is no content. Static factories build the binding by inflating
 * screen_directory or by binding an already inflated root. Overloads without a component look up
 * DataBindingUtil's default component. They then delegate to the overloads that pass it to
 * ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.NoContentView;

import ro.dralato.weather.widgets.SmallWeatherView;

/**
 * View references for the directory screen: weather, the list and the no-content view.
 */
public abstract class ScreenDirectoryBinding extends ViewDataBinding {
  /**
   * Typed as SmallWeatherView, the same widget type the activities list binding holds under a
   * different field name.
   */
  @NonNull
  public final SmallWeatherView directoryWeatherPager;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NoContentView noContentView;

  protected ScreenDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmallWeatherView directoryWeatherPager, ListView listView, NoContentView noContentView) {
    // ViewDataBinding keeps the root and field count; the three view references are stored once
    // and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.directoryWeatherPager = directoryWeatherPager;
    this.listView = listView;
    this.noContentView = noContentView;
  }

  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses a non-null root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenDirectoryBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_directory, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree whose top-level layout attributes
    // stay unresolved until it is added to a parent.
    return ViewDataBinding.<ScreenDirectoryBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_directory, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_directory.
   */
  @NonNull
  public static ScreenDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of a screen_directory inflation that the binding
    // library maps to this class.
    return (ScreenDirectoryBinding)bind(component, view, de.zenvevan.R.layout.screen_directory);
  }
}
