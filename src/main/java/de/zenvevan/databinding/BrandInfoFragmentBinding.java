/*
 * Gives the brand info screen a typed reference to its RecyclerView. The constructor assigns the
 * field once. Every static path reaches the ViewDataBinding base class with the layout id
 * brand_info_fragment, either inflating new views or wrapping an existing root. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * View references for the brand info screen: the list of brand nodes.
 */
public abstract class BrandInfoFragmentBinding extends ViewDataBinding {
  /**
   * The binding sets no adapter or layout manager on this list, so both must come from the caller
   * before items appear.
   */
  @NonNull
  public final RecyclerView brandInfoRecyclerView;

  protected BrandInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brandInfoRecyclerView) {
    // Java requires the base class to be built from the root view and the local field count before
    // the field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandInfoRecyclerView = brandInfoRecyclerView;
  }

  @NonNull
  public static BrandInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BrandInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<BrandInfoFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.brand_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BrandInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BrandInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root unattached and without XML layout params until the caller adds
    // it.
    return ViewDataBinding.<BrandInfoFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.brand_info_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of brand_info_fragment.
   */
  @NonNull
  public static BrandInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BrandInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is untyped, so the result is cast. The cast holds only for a view inflated
    // from brand_info_fragment.
    return (BrandInfoFragmentBinding)bind(component, view, de.zenvevan.R.layout.brand_info_fragment);
  }
}
