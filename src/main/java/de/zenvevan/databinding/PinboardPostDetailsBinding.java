/*
 * Exposes the ListView and the AppCompatButton of the pinboard_post_details layout as final,
 * non-null fields. Callers get an instance from inflate, to create the views, or from bind, to
 * wrap a view that already exists. The non-deprecated overloads supply the default data binding
 * component and delegate to the deprecated ones. Those pass the pinboard_post_details layout id to
 * ViewDataBinding.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a post with its replies and the reply button.
 */
public abstract class PinboardPostDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ListView repliesListView;

  @NonNull
  public final AppCompatButton replyButton;

  /**
   * The first three arguments go straight to ViewDataBinding; the two views are stored as given.
   */
  protected PinboardPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView repliesListView, AppCompatButton replyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.repliesListView = repliesListView;
    this.replyButton = replyButton;
  }

  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was ever registered, then delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends the layout params of root without adding the
    // view; true also adds the views to root.
    return ViewDataBinding.<PinboardPostDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_post_details, root, attachToRoot, component);
  }

  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PinboardPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the result is a detached view tree that the
    // caller must add to a parent itself.
    return ViewDataBinding.<PinboardPostDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.pinboard_post_details, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of pinboard_post_details.
   */
  @NonNull
  public static PinboardPostDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PinboardPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of pinboard_post_details, because the layout
    // id picks the binding type.
    return (PinboardPostDetailsBinding)bind(component, view, de.zenvevan.R.layout.pinboard_post_details);
  }
}
