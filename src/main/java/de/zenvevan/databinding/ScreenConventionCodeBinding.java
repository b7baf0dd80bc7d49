/*
 * Wraps the screen_convention_code layout so its code input is reachable as a typed final field.
 * Instances come only from the static factories, which inflate the layout or bind an existing
 * root. The short factories fetch DataBindingUtil's default component and pass it on to the longer
 * ones, which call ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the convention code screen: the code input.
 */
public abstract class ScreenConventionCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText conventionCode;

  protected ScreenConventionCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText conventionCode) {
    // ViewDataBinding keeps the root and the field count. This class adds only the EditText
    // reference, set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.conventionCode = conventionCode;
  }

  @NonNull
  public static ScreenConventionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False leaves it detached but sized by
    // root's layout parameters when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenConventionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenConventionCodeBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_convention_code, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenConventionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenConventionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree whose top-level layout attributes
    // are not resolved against a parent.
    return ViewDataBinding.<ScreenConventionCodeBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_convention_code, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_convention_code.
   */
  @NonNull
  public static ScreenConventionCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenConventionCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which requires the view to be the
    // root of screen_convention_code.
    return (ScreenConventionCodeBinding)bind(component, view, de.zenvevan.R.layout.screen_convention_code);
  }
}
