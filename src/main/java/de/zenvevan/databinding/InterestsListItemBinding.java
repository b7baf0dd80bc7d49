/*
 * Groups the CheckBox, ImageView and CustomFontTextView of interests_list_item, so a row's check
 * state and label are reached through one object. Instances come from static methods: inflate
 * builds a row from the layout, and bind wraps a row view that already exists. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and then calls the
 * deprecated overload that talks to ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for an interest row: icon, title and check box.
 */
public abstract class InterestsListItemBinding extends ViewDataBinding {
  /**
   * The binding keeps no checked flag of its own, so this CheckBox is where the row's checked
   * state lives.
   */
  @NonNull
  public final CheckBox interestCheckBox;

  /**
   * Icon view of the row.
   */
  @NonNull
  public final ImageView interestIconImageView;

  /**
   * Title view of the row.
   */
  @NonNull
  public final CustomFontTextView interestTitleTextView;

  /**
   * Hands the first three arguments to ViewDataBinding, then keeps the three row views in the
   * order check box, icon, title.
   */
  protected InterestsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox interestCheckBox, ImageView interestIconImageView,
      CustomFontTextView interestTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestCheckBox = interestCheckBox;
    this.interestIconImageView = interestIconImageView;
    this.interestTitleTextView = interestTitleTextView;
  }

  /**
   * For list rows, pass the list as root with attachToRoot false, so the row gets the list's
   * layout parameters while the adapter attaches it.
   */
  @NonNull
  public static InterestsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static InterestsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates interests_list_item and returns the library's binding for that id.
    return ViewDataBinding.<InterestsListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.interests_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static InterestsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static InterestsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InterestsListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.interests_list_item, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of interests_list_item.
   */
  @NonNull
  public static InterestsListItemBinding bind(@NonNull View view) {
    // Binds using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static InterestsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view's layout is interests_list_item, because the layout id decides
    // which binding class is created.
    return (InterestsListItemBinding)bind(component, view, de.zenvevan.R.layout.interests_list_item);
  }
}
