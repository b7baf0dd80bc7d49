/*
 * Binds button_red and exposes its one button as actionButton. Instances come from inflate, which
 * builds the layout anew, or from bind, which wraps a root already built from it. Calls without a
 * component use DataBindingUtil's default.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the red action button used as a list footer.
 */
public abstract class ButtonRedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * After the base class has the root and observed-field count, keeps the single button reference;
   * it is final and never reassigned.
   */
  protected ButtonRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  /**
   * attachToRoot true adds the button layout to root straight away; false leaves it detached but
   * shaped by root's layout parameters.
   */
  @NonNull
  public static ButtonRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ButtonRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonRedBinding>inflateInternal(inflater, de.zenvevan.R.layout.button_red, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent, so the caller must add the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ButtonRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonRedBinding>inflateInternal(inflater, de.zenvevan.R.layout.button_red, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of button_red.
   */
  @NonNull
  public static ButtonRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ButtonRedBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root inflated from button_red, since that layout id selects the binding
    // class.
    return (ButtonRedBinding)bind(component, view, de.zenvevan.R.layout.button_red);
  }
}
