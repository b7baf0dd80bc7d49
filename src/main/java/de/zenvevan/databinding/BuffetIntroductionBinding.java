/*
 * Ties the buffet_introduction layout to five typed view fields and offers two ways in: inflate a
 * new copy of the layout, or bind to a root that already exists. The short overloads fetch
 * DataBindingUtil's default component and forward to the overloads that take a component, which
 * hand the layout id to ViewDataBinding. The fields are final and set once in the protected
 * constructor, so a binding always refers to the same set of views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomWebView;

/**
 * View references for the buffet introduction: the web text, the winner list entry and the vote button.
 */
public abstract class BuffetIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buffetIntroLayout;

  @NonNull
  public final CustomWebView buffetIntroductionWebView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final Button voteNowButton;

  @NonNull
  public final ConstraintLayout winnerListLayout;

  /**
   * ViewDataBinding is set up first with the component, root and local field count, the last
   * sizing its table of observed fields; only then are the views stored.
   */
  protected BuffetIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buffetIntroLayout, CustomWebView buffetIntroductionWebView,
      AppCompatImageView closeButton, Button voteNowButton, ConstraintLayout winnerListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buffetIntroLayout = buffetIntroLayout;
    this.buffetIntroductionWebView = buffetIntroductionWebView;
    this.closeButton = closeButton;
    this.voteNowButton = voteNowButton;
    this.winnerListLayout = winnerListLayout;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, a non-null root only
   * supplies layout parameters for it.
   */
  @NonNull
  public static BuffetIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuffetIntroductionBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static BuffetIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuffetIntroductionBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_introduction, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of buffet_introduction.
   */
  @NonNull
  public static BuffetIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BuffetIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of buffet_introduction, because the layout id
    // decides which binding class is created for it.
    return (BuffetIntroductionBinding)bind(component, view, de.zenvevan.R.layout.buffet_introduction);
  }
}
