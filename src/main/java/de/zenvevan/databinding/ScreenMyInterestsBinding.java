/*
 * Holds final references to the views of the screen_my_interests layout and creates an instance
 * either by inflating that layout or by binding a root view already inflated from it. Each
 * non-deprecated factory only adds DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart. That counterpart is the only place that names the layout id and calls
 * into ViewDataBinding. The fields are assigned once in the constructor, so they can be read as
 * soon as inflate or bind returns.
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
 * View references for the interests screen: the list and its empty text.
 */
public abstract class ScreenMyInterestsBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView interestsList;

  @NonNull
  public final TextView noInterestsTextView;

  /**
   * The class is abstract and this constructor protected, so callers obtain instances through
   * inflate or bind; the local field count is handed unchanged to ViewDataBinding.
   */
  protected ScreenMyInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView interestsList, TextView noInterestsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestsList = interestsList;
    this.noInterestsTextView = noInterestsTextView;
  }

  @NonNull
  public static ScreenMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that a component set globally through DataBindingUtil also
    // applies to this screen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenMyInterestsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_my_interests, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no LayoutParams from a
   * container; the caller must add it to one.
   */
  @NonNull
  public static ScreenMyInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenMyInterestsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_my_interests, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_my_interests.
   */
  @NonNull
  public static ScreenMyInterestsBinding bind(@NonNull View view) {
    // Suited to a view inflated elsewhere from this same layout, for example by a plain
    // LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenMyInterestsBinding bind(@NonNull View view, @Nullable Object component) {
    // Names the layout id explicitly and casts the ViewDataBinding result down to this type.
    return (ScreenMyInterestsBinding)bind(component, view, de.zenvevan.R.layout.screen_my_interests);
  }
}
