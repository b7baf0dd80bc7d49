/*
 * Binds details_screen_info and exposes a single LinearLayout, infoButtonsLayout. Any child views
 * inside it are not referenced here, so code that adds rows at run time must keep its own
 * references to them. Instances come from inflate or bind, with DataBindingUtil's default
 * component when none is given.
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

/**
 * View references for the info rows of a details screen.
 */
public abstract class DetailsScreenInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoButtonsLayout;

  /**
   * Initialises ViewDataBinding with the root and observed-field count before keeping the
   * container reference.
   */
  protected DetailsScreenInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoButtonsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoButtonsLayout = infoButtonsLayout;
  }

  /**
   * true adds the inflated layout to root now; false returns it detached but with root's layout
   * parameters.
   */
  @NonNull
  public static DetailsScreenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenInfoBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_info, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsScreenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must place the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenInfoBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_info, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of details_screen_info.
   */
  @NonNull
  public static DetailsScreenInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DetailsScreenInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root of details_screen_info satisfies the cast, because that layout id picks the
    // binding class.
    return (DetailsScreenInfoBinding)bind(component, view, de.zenvevan.R.layout.details_screen_info);
  }
}
