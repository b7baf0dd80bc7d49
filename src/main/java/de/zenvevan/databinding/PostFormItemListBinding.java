/*
 * Keeps the EditText and CustomFontTextView of the post_form_item_list layout as final, non-null
 * fields. Instances arise only from the static inflate and bind factories. The non-deprecated ones
 * fetch DataBindingUtil's default component and delegate to the deprecated ones, which pass the
 * post_form_item_list layout id to ViewDataBinding.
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

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for a post form row: its title and input.
 */
public abstract class PostFormItemListBinding extends ViewDataBinding {
  /**
   * Holds the input view itself, not its text; the current input is read through
   * formItemEditText.getText() each time.
   */
  @NonNull
  public final EditText formItemEditText;

  @NonNull
  public final CustomFontTextView formItemTitleTextView;

  /**
   * Reached only via the factories, since the class is abstract. The first three arguments pass to
   * ViewDataBinding, and the input and title views are stored.
   */
  protected PostFormItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText formItemEditText, CustomFontTextView formItemTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formItemEditText = formItemEditText;
    this.formItemTitleTextView = formItemTitleTextView;
  }

  @NonNull
  public static PostFormItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts that and performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PostFormItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater adds the inflated views to root only if root is non-null and attachToRoot is
    // true; otherwise root at most supplies layout params.
    return ViewDataBinding.<PostFormItemListBinding>inflateInternal(inflater, de.zenvevan.R.layout.post_form_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static PostFormItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PostFormItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation without a parent yields a standalone tree whose root view has no resolved layout
    // params until it is added somewhere.
    return ViewDataBinding.<PostFormItemListBinding>inflateInternal(inflater, de.zenvevan.R.layout.post_form_item_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of post_form_item_list.
   */
  @NonNull
  public static PostFormItemListBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an inflated post_form_item_list
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PostFormItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding producing this binding type for the post_form_item_list
    // id.
    return (PostFormItemListBinding)bind(component, view, de.zenvevan.R.layout.post_form_item_list);
  }
}
