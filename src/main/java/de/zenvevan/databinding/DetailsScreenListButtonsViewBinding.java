/*
 * Binds details_screen_list_buttons_view, whose only referenced view is the LinearLayout
 * detailsButtonsLinearLayout. Buttons shown in it are not held by this class, so a caller that
 * fills it must track them itself. The factories either inflate the layout or wrap an existing
 * root, and overloads without a component pass DataBindingUtil's default one on.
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
 * View references for the action buttons of a details screen.
 */
public abstract class DetailsScreenListButtonsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsButtonsLinearLayout;

  /**
   * Sets up ViewDataBinding with the component, root and observed-field count, then keeps the
   * container in a final field.
   */
  protected DetailsScreenListButtonsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailsButtonsLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsButtonsLinearLayout = detailsButtonsLinearLayout;
  }

  /**
   * root may be null; attachToRoot true adds the new layout to it, while false only takes its
   * layout parameters.
   */
  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenListButtonsViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_list_buttons_view, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenListButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a root makes the inflater ignore the root-level layout_ attributes of this
    // layout.
    return ViewDataBinding.<DetailsScreenListButtonsViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_list_buttons_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of details_screen_list_buttons_view.
   */
  @NonNull
  public static DetailsScreenListButtonsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DetailsScreenListButtonsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a root of details_screen_list_buttons_view, since that layout id
    // selects the binding class.
    return (DetailsScreenListButtonsViewBinding)bind(component, view, de.zenvevan.R.layout.details_screen_list_buttons_view);
  }
}
