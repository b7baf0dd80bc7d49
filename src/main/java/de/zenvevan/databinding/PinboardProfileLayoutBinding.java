/*
 * Holds the CircleImageView and two CustomFontTextView views of the pinboard_profile_layout layout
 * in final fields. A binding is created by inflating the layout or by binding a view already
 * inflated from it. The non-deprecated overloads substitute DataBindingUtil's default component
 * and call the deprecated ones. Those in turn invoke ViewDataBinding with the
 * pinboard_profile_layout layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CircleImageView;
import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for a pinboard profile: picture, name and date.
 */
public abstract class PinboardProfileLayoutBinding extends ViewDataBinding {
  /**
   * Final and non-null; each of the three view fields is fixed when the binding is built.
   */
  @NonNull
  public final CustomFontTextView authorNameTextView;

  @NonNull
  public final CustomFontTextView dateTextView;

  @NonNull
  public final CircleImageView profileImageView;

  /**
   * Because the class is abstract, this runs only for bindings produced by the factories.
   * ViewDataBinding gets the component, root and local field count, and the three views are stored
   * here.
   */
  protected PinboardProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView authorNameTextView, CustomFontTextView dateTextView,
      CircleImageView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorNameTextView = authorNameTextView;
    this.dateTextView = dateTextView;
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static PinboardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the registered default component, or null if none was set, and defers to the
    // overload that takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater: root and attachToRoot together decide whether the views are added to
    // root or only take its layout params.
    return ViewDataBinding.<PinboardProfileLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PinboardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called with a null root and false, so the views are neither attached nor given parent layout
    // params.
    return ViewDataBinding.<PinboardProfileLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_profile_layout, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of pinboard_profile_layout.
   */
  @NonNull
  public static PinboardProfileLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component; passing a view that is not the pinboard_profile_layout
    // root breaks the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PinboardProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding builds for pinboard_profile_layout, cast to this
    // type.
    return (PinboardProfileLayoutBinding)bind(component, view, de.zenvevan.R.layout.pinboard_profile_layout);
  }
}
