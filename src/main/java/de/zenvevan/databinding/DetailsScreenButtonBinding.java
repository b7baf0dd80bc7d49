/*
 * Binds details_screen_button, exposing the row container, its icon, the main label and an extra
 * details label. The two labels differ in type: detailsTextView is the app's CustomFontTextView
 * while additionalDetailsTextView is a plain TextView. New rows come from inflate and existing
 * ones from bind, with DataBindingUtil's default component when none is passed.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for a details button row: icon, title and optional details text.
 */
public abstract class DetailsScreenButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalDetailsTextView;

  @NonNull
  public final ImageView detailsImage;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CustomFontTextView detailsTextView;

  /**
   * ViewDataBinding is initialised first with the root and observed-field count; the four views
   * are then stored in final fields.
   */
  protected DetailsScreenButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalDetailsTextView, ImageView detailsImage, LinearLayout detailsLayout,
      CustomFontTextView detailsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalDetailsTextView = additionalDetailsTextView;
    this.detailsImage = detailsImage;
    this.detailsLayout = detailsLayout;
    this.detailsTextView = detailsTextView;
  }

  /**
   * root may be null; with attachToRoot true the row is added to it at once, and with false root
   * only provides layout parameters.
   */
  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsScreenButtonBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_button, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result: no parent, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DetailsScreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a root the inflater drops the row's root-level layout_ attributes, so sizing is left
    // to the container it joins.
    return ViewDataBinding.<DetailsScreenButtonBinding>inflateInternal(inflater, de.zenvevan.R.layout.details_screen_button, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of details_screen_button.
   */
  @NonNull
  public static DetailsScreenButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DetailsScreenButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a details_screen_button root, since the layout id determines the
    // binding class.
    return (DetailsScreenButtonBinding)bind(component, view, de.zenvevan.R.layout.details_screen_button);
  }
}
