/*
 * Provides a single typed field for the CustomFontTextView of the preferences_footer_view layout.
 * The binding is produced by inflating that layout or by binding a view already inflated from it.
 * Each non-deprecated factory looks up DataBindingUtil's default component and delegates to a
 * deprecated overload, which calls ViewDataBinding with the preferences_footer_view layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the settings footer text.
 */
public abstract class PreferencesFooterViewBinding extends ViewDataBinding {
  /**
   * The only view field; it is final and non-null, set once when the binding is constructed.
   */
  @NonNull
  public final CustomFontTextView preferencesFooterTextView;

  /**
   * Available to subclasses only, since the class is abstract. The base class takes the component,
   * root and local field count, and the footer text view is stored here.
   */
  protected PreferencesFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView preferencesFooterTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferencesFooterTextView = preferencesFooterTextView;
  }

  @NonNull
  public static PreferencesFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null if none was ever set, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Under LayoutInflater rules, attachToRoot true with a non-null root adds the footer views to
    // root; false only borrows the layout params of root.
    return ViewDataBinding.<PreferencesFooterViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static PreferencesFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PreferencesFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a container before it is
    // shown.
    return ViewDataBinding.<PreferencesFooterViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.preferences_footer_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of preferences_footer_view.
   */
  @NonNull
  public static PreferencesFooterViewBinding bind(@NonNull View view) {
    // Uses the default component; the view has to be the root of preferences_footer_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PreferencesFooterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding looks up for the preferences_footer_view id, which assumes
    // the view came from that layout.
    return (PreferencesFooterViewBinding)bind(component, view, de.zenvevan.R.layout.preferences_footer_view);
  }
}
