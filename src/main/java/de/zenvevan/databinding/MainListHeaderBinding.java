/*
 * Wraps the single CustomFontTextView title of the main_list_header layout. Inflate methods create
 * a header from the layout, and bind methods wrap one that is already built. The overloads without
 * a component argument forward to deprecated overloads, which call ViewDataBinding with this
 * layout's id.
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
 * View references for a list header: its title.
 */
public abstract class MainListHeaderBinding extends ViewDataBinding {
  /**
   * Title view of the header; final, so it is fixed at construction.
   */
  @NonNull
  public final CustomFontTextView headerTitle;

  /**
   * Passes the component, root and local field count up, then stores the title.
   */
  protected MainListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  /**
   * If root is null, LayoutInflater ignores attachToRoot and the header comes back without a
   * parent.
   */
  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The main_list_header id tells the library which layout to inflate and which binding to
    // return.
    return ViewDataBinding.<MainListHeaderBinding>inflateInternal(inflater, de.zenvevan.R.layout.main_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and false to the three-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static MainListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates main_list_header with no parent and no attachment.
    return ViewDataBinding.<MainListHeaderBinding>inflateInternal(inflater, de.zenvevan.R.layout.main_list_header, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of main_list_header.
   */
  @NonNull
  public static MainListHeaderBinding bind(@NonNull View view) {
    // Wraps an existing header root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static MainListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view's layout is main_list_header, because the layout id chooses the
    // binding class.
    return (MainListHeaderBinding)bind(component, view, de.zenvevan.R.layout.main_list_header);
  }
}
