/*
 * Exposes the call screen's button container from the screen_call layout as a typed final field. A
 * binding is created either by inflating that layout or by wrapping an existing root. The short
 * overloads supply DataBindingUtil's default component and delegate to the overloads that take
 * one, which call into ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the call screen: the list of call buttons.
 */
public abstract class ScreenCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callButtonList;

  protected ScreenCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout callButtonList) {
    // ViewDataBinding receives the root and field count first; the single view reference is stored
    // afterwards and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.callButtonList = callButtonList;
  }

  @NonNull
  public static ScreenCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree becomes a child of root. With false, root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenCallBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_call, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root means the top element's layout attributes are not resolved against a
    // parent until the view is added somewhere.
    return ViewDataBinding.<ScreenCallBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_call, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_call.
   */
  @NonNull
  public static ScreenCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result of ViewDataBinding.bind is cast to this type, which matches only when the
    // view is the root of a screen_call inflation.
    return (ScreenCallBinding)bind(component, view, de.zenvevan.R.layout.screen_call);
  }
}
