/*
 * Exposes the search screen's result list and an empty-state text from the screen_global_search
 * layout as typed final fields. Static factories inflate the layout or bind an existing root. They
 * use DataBindingUtil's default component when none is given. All paths go through ViewDataBinding
 * with the screen_global_search layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the search screen: the result list and its empty text.
 */
public abstract class ScreenGlobalSearchBinding extends ViewDataBinding {
  /**
   * The binding only stores this reference; nothing here connects it to listView as that list's
   * empty view.
   */
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ExpandableListView listView;

  protected ScreenGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTextView, ExpandableListView listView) {
    // The root and field count go to ViewDataBinding; the two view references are set once and not
    // changed afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.listView = listView;
  }

  @NonNull
  public static ScreenGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the inflated tree a child of root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenGlobalSearchBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_global_search, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root leaves the tree detached, with its top-level layout attributes
    // unresolved until it is added to a parent.
    return ViewDataBinding.<ScreenGlobalSearchBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_global_search, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_global_search.
   */
  @NonNull
  public static ScreenGlobalSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenGlobalSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of screen_global_search so that the library
    // returns this binding type.
    return (ScreenGlobalSearchBinding)bind(component, view, de.zenvevan.R.layout.screen_global_search);
  }
}
