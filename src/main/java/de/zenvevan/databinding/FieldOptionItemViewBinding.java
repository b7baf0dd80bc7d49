/*
 * Holds typed references to one suggested option in the field_option_item_view layout: a container
 * layout with a title text and a details text. Both texts use the custom CustomFontTextView class.
 * Inflation and binding both go through ViewDataBinding, and DataBindingUtil.getDefaultComponent()
 * is used whenever the caller supplies no component.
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

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for one suggested option: its title and details.
 */
public abstract class FieldOptionItemViewBinding extends ViewDataBinding {
  /**
   * The title and details fields share the type CustomFontTextView, so they are told apart only by
   * argument position in the constructor.
   */
  @NonNull
  public final CustomFontTextView fieldOptionDetailsTextView;

  @NonNull
  public final LinearLayout fieldOptionItemLinearLayout;

  @NonNull
  public final CustomFontTextView fieldOptionTitleTextView;

  protected FieldOptionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView fieldOptionDetailsTextView, LinearLayout fieldOptionItemLinearLayout,
      CustomFontTextView fieldOptionTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldOptionDetailsTextView = fieldOptionDetailsTextView;
    this.fieldOptionItemLinearLayout = fieldOptionItemLinearLayout;
    this.fieldOptionTitleTextView = fieldOptionTitleTextView;
  }

  @NonNull
  public static FieldOptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the new option tree is
    // added to root at once. Pass false when the container will add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldOptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FieldOptionItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_option_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FieldOptionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldOptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the option view comes back detached and
    // must be added to a container by the caller.
    return ViewDataBinding.<FieldOptionItemViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_option_item_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of field_option_item_view.
   */
  @NonNull
  public static FieldOptionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FieldOptionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for field_option_item_view. The cast narrows it to
    // this class so callers can reach the title, details and container fields.
    return (FieldOptionItemViewBinding)bind(component, view, de.zenvevan.R.layout.field_option_item_view);
  }
}
