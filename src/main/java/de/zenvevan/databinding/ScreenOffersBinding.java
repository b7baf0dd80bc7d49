/*
 * Gives typed access to the views of the screen_offers layout, built either by inflating that
 * layout or by binding an existing root of it. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated overloads. Those alone pass
 * the layout id to ViewDataBinding. Both fields are final and set in the constructor, so callers
 * read them directly after a factory returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.NoContentView;

/**
 * View references for the offers screen: the list and the no-content view.
 */
public abstract class ScreenOffersBinding extends ViewDataBinding {
  @NonNull
  public final NoContentView noContentView;

  /**
   * An ExpandableListView, so whatever fills it must be an ExpandableListAdapter, with groups and
   * children rather than flat rows.
   */
  @NonNull
  public final ExpandableListView offersExpandableListView;

  /**
   * Protected on an abstract class, so instances come only from the static factories below, not
   * from direct construction.
   */
  protected ScreenOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoContentView noContentView, ExpandableListView offersExpandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContentView = noContentView;
    this.offersExpandableListView = offersExpandableListView;
  }

  @NonNull
  public static ScreenOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component so any component registered through
    // DataBindingUtil takes effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenOffersBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_offers, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root arrives detached and without container
   * LayoutParams; the caller places it.
   */
  @NonNull
  public static ScreenOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenOffersBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_offers, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_offers.
   */
  @NonNull
  public static ScreenOffersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenOffersBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit layout id selects the binding for screen_offers, and the general
    // ViewDataBinding result is cast to this class.
    return (ScreenOffersBinding)bind(component, view, de.zenvevan.R.layout.screen_offers);
  }
}
