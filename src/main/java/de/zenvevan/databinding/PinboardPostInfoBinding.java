/*
 * Wraps the three CustomFontTextView views of the pinboard_post_info layout in final fields. The
 * object comes from inflate, which builds a new view tree, or from bind, which attaches to an
 * existing one. Both overload families resolve the default data binding component first. They then
 * reach ViewDataBinding through the deprecated variants, which carry the pinboard_post_info layout
 * id.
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
 * View references for the text of a post: subject, message and replies.
 */
public abstract class PinboardPostInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView postDescriptionTextView;

  @NonNull
  public final CustomFontTextView postRepliesTextView;

  @NonNull
  public final CustomFontTextView postSubjectTextView;

  /**
   * Subclass-only constructor: the component, root and field count go to ViewDataBinding, and the
   * three text views are stored as passed.
   */
  protected PinboardPostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView postDescriptionTextView, CustomFontTextView postRepliesTextView,
      CustomFontTextView postSubjectTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postDescriptionTextView = postDescriptionTextView;
    this.postRepliesTextView = postRepliesTextView;
    this.postSubjectTextView = postSubjectTextView;
  }

  @NonNull
  public static PinboardPostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component, possibly null, stands in for the missing argument before the
    // four-argument overload runs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardPostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater uses root just to build layout
    // params. With attachToRoot true, the views are also added to it.
    return ViewDataBinding.<PinboardPostInfoBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_post_info, root, attachToRoot, component);
  }

  @NonNull
  public static PinboardPostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardPostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<PinboardPostInfoBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_post_info, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of pinboard_post_info.
   */
  @NonNull
  public static PinboardPostInfoBinding bind(@NonNull View view) {
    // Uses the default component and delegates; the view must be the root of pinboard_post_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PinboardPostInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding maps the layout id to a binding; the cast to this class assumes the view
    // really came from pinboard_post_info.
    return (PinboardPostInfoBinding)bind(component, view, de.zenvevan.R.layout.pinboard_post_info);
  }
}
