/*
 * Holds typed references to the five views of the screen_activities_list layout and offers static
 * factories that produce a binding from that layout. There are two ways in: inflate a new view
 * tree, or attach to a root that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The overloads
 * that take no component fill it in from DataBindingUtil.getDefaultComponent. The fields are final
 * and set once in the constructor, so a binding keeps the same views for its whole life and
 * callers read them directly.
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
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.presentation.components.views.CustomSwitchView;
import de.zenvevan.presentation.components.views.NoContentView;

import ro.dralato.weather.widgets.SmallWeatherView;

/**
 * View references for the activities screen: weather, reminder switch, interest filters and the list.
 */
public abstract class ScreenActivitiesListBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView activitiesExpandableListView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final CustomSwitchView notificationSwitchView;

  @NonNull
  public final SmallWeatherView smallWeatherView;

  protected ScreenActivitiesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView activitiesExpandableListView, RecyclerView filtersRecyclerView,
      NoContentView noContentView, CustomSwitchView notificationSwitchView,
      SmallWeatherView smallWeatherView) {
    // The root view and the local field count go to ViewDataBinding unchanged; only the five view
    // references are kept by this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesExpandableListView = activitiesExpandableListView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.noContentView = noContentView;
    this.notificationSwitchView = notificationSwitchView;
    this.smallWeatherView = smallWeatherView;
  }

  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only supplies layout parameters for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes what inflateInternal returns. The layout id chooses both
    // the file to inflate and the binding class it maps to.
    return ViewDataBinding.<ScreenActivitiesListBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_activities_list, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenActivitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree detached, and LayoutInflater then
    // has no parent to resolve the top element's layout attributes against.
    return ViewDataBinding.<ScreenActivitiesListBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_activities_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_activities_list.
   */
  @NonNull
  public static ScreenActivitiesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenActivitiesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while the binding library maps screen_activities_list to this class. The
    // view passed in must be that layout's root.
    return (ScreenActivitiesListBinding)bind(component, view, de.zenvevan.R.layout.screen_activities_list);
  }
}
