/*
 * Gives typed access to the two EditText fields and the CircleImageView of the pinboard_add_post
 * form. Static inflate methods build the form from its layout, and static bind methods wrap a form
 * view that already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which reach
 * ViewDataBinding with the pinboard_add_post id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CircleImageView;

/**
 * View references for the add post form: image, subject and message.
 */
public abstract class PinboardAddPostBinding extends ViewDataBinding {
  /**
   * Message input of the form.
   */
  @NonNull
  public final EditText postDescriptionEditText;

  /**
   * Image view of the post.
   */
  @NonNull
  public final CircleImageView postImage;

  /**
   * Subject input of the form.
   */
  @NonNull
  public final EditText postSubjectEditText;

  /**
   * Parameters are description, image, subject; both inputs are EditText, so giving them in
   * reverse compiles and swaps subject and message.
   */
  protected PinboardAddPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText postDescriptionEditText, CircleImageView postImage, EditText postSubjectEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postDescriptionEditText = postDescriptionEditText;
    this.postImage = postImage;
    this.postSubjectEditText = postSubjectEditText;
  }

  /**
   * With attachToRoot true, the form is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static PinboardAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pinboard_add_post and returns its binding.
    return ViewDataBinding.<PinboardAddPostBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_add_post, root, attachToRoot, component);
  }

  @NonNull
  public static PinboardAddPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinboardAddPostBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_add_post, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of pinboard_add_post.
   */
  @NonNull
  public static PinboardAddPostBinding bind(@NonNull View view) {
    // Wraps an existing form root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PinboardAddPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view's layout is pinboard_add_post, because the layout id selects
    // the binding class.
    return (PinboardAddPostBinding)bind(component, view, de.zenvevan.R.layout.pinboard_add_post);
  }
}
