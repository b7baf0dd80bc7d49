/*
 * Binds convention_list_item, exposing the title, date and about-button views of one row. Rows can
 * be inflated here, or wrapped with bind when a view already exists. The overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one, and those go
 * to ViewDataBinding.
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

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for a convention row: title, dates and the about button.
 */
public abstract class ConventionListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton conventionAboutButton;

  @NonNull
  public final CustomFontTextView conventionDateTextView;

  @NonNull
  public final CustomFontTextView conventionTitleTextView;

  /**
   * The super call sets up ViewDataBinding with the root and the observed-field count; the three
   * view references are then stored for good.
   */
  protected ConventionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton conventionAboutButton, CustomFontTextView conventionDateTextView,
      CustomFontTextView conventionTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conventionAboutButton = conventionAboutButton;
    this.conventionDateTextView = conventionDateTextView;
    this.conventionTitleTextView = conventionTitleTextView;
  }

  /**
   * For rows created by a list adapter, pass the list as root with attachToRoot false: the row
   * gets the list's layout parameters and the list adds it itself, whereas true would attach it
   * here as well.
   */
  @NonNull
  public static ConventionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ConventionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConventionListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.convention_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConventionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the row's root-level layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ConventionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConventionListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.convention_list_item, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of convention_list_item.
   */
  @NonNull
  public static ConventionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ConventionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is a convention_list_item root, because the layout id picks
    // the binding class.
    return (ConventionListItemBinding)bind(component, view, de.zenvevan.R.layout.convention_list_item);
  }
}
