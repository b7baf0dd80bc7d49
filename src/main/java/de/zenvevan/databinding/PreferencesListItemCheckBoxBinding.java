/*
 * Holds the Switch, two TextView fields and the ImageView of the preferences_list_item_check_box
 * layout in final fields. An instance comes only from a static inflate or bind factory. Each
 * non-deprecated factory takes DataBindingUtil's default component and forwards to a deprecated
 * one. That overload hands the preferences_list_item_check_box layout id to ViewDataBinding, which
 * creates or attaches the views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a settings row with a switch: icon, title, details and the switch.
 */
public abstract class PreferencesListItemCheckBoxBinding extends ViewDataBinding {
  /**
   * A Switch from android.widget despite the field name; its state is read with isChecked() and
   * changed with setChecked().
   */
  @NonNull
  public final Switch preferencesListItemCheckBox;

  /**
   * Final and non-null, assigned once in the constructor, as are the other three view fields.
   */
  @NonNull
  public final TextView preferencesListItemCheckBoxDetails;

  @NonNull
  public final ImageView preferencesListItemCheckBoxImage;

  @NonNull
  public final TextView preferencesListItemCheckBoxTitle;

  /**
   * Only factory-built subclasses reach this, since the class is abstract. The component, root and
   * local field count are handed to ViewDataBinding, and the four views are stored in parameter
   * order.
   */
  protected PreferencesListItemCheckBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch preferencesListItemCheckBox,
      TextView preferencesListItemCheckBoxDetails, ImageView preferencesListItemCheckBoxImage,
      TextView preferencesListItemCheckBoxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferencesListItemCheckBox = preferencesListItemCheckBox;
    this.preferencesListItemCheckBoxDetails = preferencesListItemCheckBoxDetails;
    this.preferencesListItemCheckBoxImage = preferencesListItemCheckBoxImage;
    this.preferencesListItemCheckBoxTitle = preferencesListItemCheckBoxTitle;
  }

  @NonNull
  public static PreferencesListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's default component, null unless one was registered, and defers to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater adds the views to root only when root is non-null and attachToRoot is true.
    // An AdapterView root needs false, since it refuses addView.
    return ViewDataBinding.<PreferencesListItemCheckBoxBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_list_item_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static PreferencesListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesListItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the root view's layout_ attributes take effect
    // only once the caller adds it to a container.
    return ViewDataBinding.<PreferencesListItemCheckBoxBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_list_item_check_box, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of preferences_list_item_check_box.
   */
  @NonNull
  public static PreferencesListItemCheckBoxBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must be the root of
    // preferences_list_item_check_box.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PreferencesListItemCheckBoxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever ViewDataBinding returns for the preferences_list_item_check_box id, which
    // requires the view to come from that layout.
    return (PreferencesListItemCheckBoxBinding)bind(component, view, de.zenvevan.R.layout.preferences_list_item_check_box);
  }
}
