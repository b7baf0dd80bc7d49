/*
 * Binds the screen_convention_code_conventions layout and exposes three of its views as final
 * fields: a code input, a list and a login button. The static factories either inflate that layout
 * or attach to an existing root. When no component is given they use DataBindingUtil's default.
 * Every path reaches ViewDataBinding.inflateInternal or bind with this one layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the conventions screen: the code input, the login button and the list.
 */
public abstract class ScreenConventionCodeConventionsBinding extends ViewDataBinding {
  /**
   * Shares its name with the field in the convention code binding, but it belongs to a different
   * layout, so the two bindings refer to different EditText instances.
   */
  @NonNull
  public final EditText conventionCode;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatButton loginBtn;

  protected ScreenConventionCodeConventionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText conventionCode, ListView listView, AppCompatButton loginBtn) {
    // The root and the field count go to ViewDataBinding first; the three view references are
    // assigned once afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.conventionCode = conventionCode;
    this.listView = listView;
    this.loginBtn = loginBtn;
  }

  @NonNull
  public static ScreenConventionCodeConventionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree becomes a child of root. With false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenConventionCodeConventionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenConventionCodeConventionsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_convention_code_conventions, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenConventionCodeConventionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenConventionCodeConventionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false produce a detached tree that the caller must add to a
    // parent.
    return ViewDataBinding.<ScreenConventionCodeConventionsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_convention_code_conventions, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_convention_code_conventions.
   */
  @NonNull
  public static ScreenConventionCodeConventionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenConventionCodeConventionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches only when the binding library maps screen_convention_code_conventions to
    // this class and the view is that layout's root.
    return (ScreenConventionCodeConventionsBinding)bind(component, view, de.zenvevan.R.layout.screen_convention_code_conventions);
  }
}
