/*
 * Gives typed access to three views of the pinboard_fragment layout: a FloatingActionButton, a
 * TextView and a ListView. Instances come only from the static factories. Each non-deprecated
 * inflate or bind overload fills in DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin hands the pinboard_fragment layout id to ViewDataBinding, which
 * inflates or attaches the views and returns the finished binding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View references for the pinboard: the posts list, its empty text and the add button.
 */
public abstract class PinboardFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for as
   * long as the binding lives.
   */
  @NonNull
  public final FloatingActionButton addPostButton;

  @NonNull
  public final TextView emptyPostsTextView;

  @NonNull
  public final ListView postsListView;

  /**
   * The class is abstract and the constructor is protected, so a binding is only built through the
   * factories. The component, root view and local field count pass unchanged to ViewDataBinding,
   * which keeps the root for getRoot().
   */
  protected PinboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addPostButton, TextView emptyPostsTextView, ListView postsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPostButton = addPostButton;
    this.emptyPostsTextView = emptyPostsTextView;
    this.postsListView = postsListView;
  }

  @NonNull
  public static PinboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was last set as the
    // default, or null if none was set; the four-argument overload accepts either.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply here. A non-null root with attachToRoot true adds the new views
    // to root. With attachToRoot false, root only supplies layout params. With a null root,
    // attachToRoot is ignored.
    return ViewDataBinding.<PinboardFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PinboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the layout detached, so the layout_ attributes on its
    // root view have no parent to resolve against.
    return ViewDataBinding.<PinboardFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of pinboard_fragment.
   */
  @NonNull
  public static PinboardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PinboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the data binding mapper yields this type for the pinboard_fragment id, so
    // the view must be that layout's root, as stated above.
    return (PinboardFragmentBinding)bind(component, view, de.zenvevan.R.layout.pinboard_fragment);
  }
}
