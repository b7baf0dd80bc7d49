/*
 * Bundles five views of the post_list_item layout, from two CustomFontTextView fields to an
 * AppCompatButton, into final fields, so a row's views are reached without repeated lookups. A
 * binding is obtained from the static factories. The non-deprecated inflate and bind overloads
 * insert DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding with the post_list_item layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.PinboardProfileView;

/**
 * View references for a post row: author, subject, text, image and the reply button.
 */
public abstract class PostListItemBinding extends ViewDataBinding {
  /**
   * All five view fields are final and non-null, assigned exactly once in the constructor.
   */
  @NonNull
  public final CustomFontTextView postDescriptionTextView;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final PinboardProfileView postProfileView;

  @NonNull
  public final CustomFontTextView postSubjectTextView;

  @NonNull
  public final AppCompatButton replyButton;

  /**
   * Protected on an abstract class, so only factory-built subclasses call it. The component, root
   * and field count go to ViewDataBinding, and the five views are kept in parameter order.
   */
  protected PostListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView postDescriptionTextView, ImageView postImageView,
      PinboardProfileView postProfileView, CustomFontTextView postSubjectTextView,
      AppCompatButton replyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postDescriptionTextView = postDescriptionTextView;
    this.postImageView = postImageView;
    this.postProfileView = postProfileView;
    this.postSubjectTextView = postSubjectTextView;
    this.replyButton = replyButton;
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, which is null unless one was registered, then calls the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is an AdapterView such as a ListView, attachToRoot must be false, because
    // AdapterView rejects addView; root then only provides layout params.
    return ViewDataBinding.<PostListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.post_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the row is inflated detached and its root layout_ attributes are not
    // applied against any parent.
    return ViewDataBinding.<PostListItemBinding>inflateInternal(inflater, de.zenvevan.R.layout.post_list_item, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of post_list_item.
   */
  @NonNull
  public static PostListItemBinding bind(@NonNull View view) {
    // Delegates with the default component; use it on a view that was inflated from
    // post_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PostListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding returns the binding registered for the post_list_item id, and the cast
    // relies on the view matching that layout.
    return (PostListItemBinding)bind(component, view, de.zenvevan.R.layout.post_list_item);
  }
}
