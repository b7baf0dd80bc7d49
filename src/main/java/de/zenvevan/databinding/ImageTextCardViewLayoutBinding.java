/*
 * Pairs the ImageView and the CustomFontTextView of image_text_card_view_layout in one binding
 * object. Static inflate methods build the card from the layout, with or without a parent, and
 * static bind methods attach to a card view that already exists. The three public entry points
 * without a component argument supply the default component and call the deprecated forms, which
 * reach ViewDataBinding with this layout's id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for an image card: the image and its text.
 */
public abstract class ImageTextCardViewLayoutBinding extends ViewDataBinding {
  /**
   * Image shown on the card; set once by the constructor.
   */
  @NonNull
  public final ImageView cardImageView;

  /**
   * Text view of the card; final like its sibling.
   */
  @NonNull
  public final CustomFontTextView cardTextView;

  /**
   * Java requires the superclass call first, so the component, root and local field count go up
   * before both views are stored.
   */
  protected ImageTextCardViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardImageView, CustomFontTextView cardTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImageView = cardImageView;
    this.cardTextView = cardTextView;
  }

  /**
   * root may be null; LayoutInflater then ignores attachToRoot and returns the card without a
   * parent.
   */
  @NonNull
  public static ImageTextCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ImageTextCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument deprecated variant, and both use
    // image_text_card_view_layout.
    return ViewDataBinding.<ImageTextCardViewLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.image_text_card_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ImageTextCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageTextCardViewLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.image_text_card_view_layout, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of image_text_card_view_layout.
   */
  @NonNull
  public static ImageTextCardViewLayoutBinding bind(@NonNull View view) {
    // Wraps an existing card root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ImageTextCardViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which matches when the view's
    // layout is image_text_card_view_layout.
    return (ImageTextCardViewLayoutBinding)bind(component, view, de.zenvevan.R.layout.image_text_card_view_layout);
  }
}
