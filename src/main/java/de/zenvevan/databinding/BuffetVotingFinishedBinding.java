/*
 * Binds buffet_voting_finished, holding its close icon, screen title and message text in three
 * final fields. The public factories either inflate that layout or wrap a root already inflated
 * from it. Each one routes through an overload that takes a binding component, and
 * DataBindingUtil's default is supplied when none is given.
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
 * View references for the screen shown after the buffet vote.
 */
public abstract class BuffetVotingFinishedBinding extends ViewDataBinding {
  /**
   * A plain ImageView, so closing the screen on a tap needs a click listener set by whoever holds
   * the binding.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  @NonNull
  public final CustomFontTextView votingFinishedTextView;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then assigns the views
   * once; they stay fixed for the binding's life.
   */
  protected BuffetVotingFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, CustomFontTextView screenNameTextView,
      CustomFontTextView votingFinishedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.screenNameTextView = screenNameTextView;
    this.votingFinishedTextView = votingFinishedTextView;
  }

  /**
   * Root may be null; attachToRoot decides whether the new view is added to it or only given its
   * layout parameters.
   */
  @NonNull
  public static BuffetVotingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetVotingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuffetVotingFinishedBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_voting_finished, root, attachToRoot, component);
  }

  @NonNull
  public static BuffetVotingFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetVotingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuffetVotingFinishedBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_voting_finished, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of buffet_voting_finished.
   */
  @NonNull
  public static BuffetVotingFinishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BuffetVotingFinishedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a root of
    // buffet_voting_finished.
    return (BuffetVotingFinishedBinding)bind(component, view, de.zenvevan.R.layout.buffet_voting_finished);
  }
}
