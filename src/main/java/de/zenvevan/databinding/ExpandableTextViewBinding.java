/*
 * Holds typed references to the two text views of the expandable_text_view layout, one for the
 * collapsed single line and one for the full multi-line text. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id, and wrapping an existing tree goes through
 * ViewDataBinding.bind. Both use DataBindingUtil.getDefaultComponent() when the caller passes no
 * component.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the expandable text: the collapsed and the full text.
 */
public abstract class ExpandableTextViewBinding extends ViewDataBinding {
  /**
   * Both fields are TextView, so the compiler cannot tell them apart. multiLinesTextView and
   * singleLineTextView are matched to their views only by the position of the constructor
   * arguments.
   */
  @NonNull
  public final TextView multiLinesTextView;

  @NonNull
  public final TextView singleLineTextView;

  protected ExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView multiLinesTextView, TextView singleLineTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiLinesTextView = multiLinesTextView;
    this.singleLineTextView = singleLineTextView;
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the new tree, and attachToRoot true adds the tree to
    // root before returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableTextViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.expandable_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree comes back detached and the caller
    // must add it to a container.
    return ViewDataBinding.<ExpandableTextViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.expandable_text_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of expandable_text_view.
   */
  @NonNull
  public static ExpandableTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ExpandableTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpandableTextViewBinding)bind(component, view, de.zenvevan.R.layout.expandable_text_view);
  }
}
