/*
 * Presents the two TextView fields and the ImageView of the preferences_list_item layout as final
 * fields. All instances come from the static factories. inflate creates the view tree and bind
 * wraps an existing one. The non-deprecated overloads add DataBindingUtil's default component and
 * call the deprecated ones, which give ViewDataBinding the preferences_list_item layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a settings row: icon, title and details.
 */
public abstract class PreferencesListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView preferencesListItemDetails;

  @NonNull
  public final ImageView preferencesListItemImage;

  @NonNull
  public final TextView preferencesListItemTitle;

  /**
   * Protected on an abstract class, so it runs only inside factory-made bindings. The component,
   * root and count go to ViewDataBinding, and the three views are stored.
   */
  protected PreferencesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView preferencesListItemDetails, ImageView preferencesListItemImage,
      TextView preferencesListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferencesListItemDetails = preferencesListItemDetails;
    this.preferencesListItemImage = preferencesListItemImage;
    this.preferencesListItemTitle = preferencesListItemTitle;
  }

  @NonNull
  public static PreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, which may be null, and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inside a ListView adapter, pass the parent with attachToRoot false: AdapterView throws on
    // addView, while the parent still supplies layout params.
    return ViewDataBinding.<PreferencesListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PreferencesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root inflates the row detached, so the layout_ attributes of its root view go
    // unresolved.
    return ViewDataBinding.<PreferencesListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_list_item, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of preferences_list_item.
   */
  @NonNull
  public static PreferencesListItemBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must come from preferences_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PreferencesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type inside ViewDataBinding, and the cast to this class
    // depends on that match.
    return (PreferencesListItemBinding)bind(component, view, de.zenvevan.R.layout.preferences_list_item);
  }
}
