/*
 * Gives the beacons debug screen typed access to its single RecyclerView, so no lookup by id is
 * needed. Every static entry point ends in the androidx ViewDataBinding base class with the layout
 * id beacons_debug_fragment. The inflate methods create the view tree and this binding together,
 * while bind wraps a tree that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for the beacons debug screen: the list of ranged beacons.
 */
public abstract class BeaconsDebugFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it names the same view for the binding's whole
   * life. The binding sets no adapter or layout manager on it; the caller must supply both.
   */
  @NonNull
  public final RecyclerView beaconsRecyclerView;

  protected BeaconsDebugFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView beaconsRecyclerView) {
    // Java requires the base constructor to run before the field can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.beaconsRecyclerView = beaconsRecyclerView;
  }

  @NonNull
  public static BeaconsDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BeaconsDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeaconsDebugFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.beacons_debug_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BeaconsDebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BeaconsDebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view's layout_ attributes have no parent
    // to resolve against, and the caller must attach the returned root itself.
    return ViewDataBinding.<BeaconsDebugFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.beacons_debug_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of beacons_debug_fragment.
   */
  @NonNull
  public static BeaconsDebugFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BeaconsDebugFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast narrows it; it holds only for a
    // view inflated from this layout.
    return (BeaconsDebugFragmentBinding)bind(component, view, de.zenvevan.R.layout.beacons_debug_fragment);
  }
}
