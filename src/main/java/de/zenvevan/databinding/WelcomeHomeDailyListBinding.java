/*
 * Holds typed references to the views of the welcome_home_daily_list layout and creates them by
 * inflating that layout or by binding a view already inflated from it. Each non-deprecated factory
 * passes DataBindingUtil's default component to its deprecated overload. That overload hands the
 * layout id to ViewDataBinding's internal inflate or bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the daily list on the home screen: title, rows and the show-all button.
 */
public abstract class WelcomeHomeDailyListBinding extends ViewDataBinding {
  /**
   * Marked NonNull, so this view is expected in every variant of the layout that the binding
   * covers.
   */
  @NonNull
  public final LinearLayout dailyListLayoutContainer;

  @NonNull
  public final AppCompatButton dailyListShowAllButton;

  @NonNull
  public final CustomFontTextView dailyListTitleTextView;

  protected WelcomeHomeDailyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dailyListLayoutContainer, AppCompatButton dailyListShowAllButton,
      CustomFontTextView dailyListTitleTextView) {
    // The base class keeps the root view and the binding component, so the deprecated factories
    // reach that component through this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyListLayoutContainer = dailyListLayoutContainer;
    this.dailyListShowAllButton = dailyListShowAllButton;
    this.dailyListTitleTextView = dailyListTitleTextView;
  }

  @NonNull
  public static WelcomeHomeDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static WelcomeHomeDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view to a parent itself.
    return ViewDataBinding.<WelcomeHomeDailyListBinding>inflateInternal(inflater, de.zenvevan.R.layout.welcome_home_daily_list, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeHomeDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static WelcomeHomeDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the XML root take effect only once the
    // caller adds the view to a parent.
    return ViewDataBinding.<WelcomeHomeDailyListBinding>inflateInternal(inflater, de.zenvevan.R.layout.welcome_home_daily_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of welcome_home_daily_list.
   */
  @NonNull
  public static WelcomeHomeDailyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static WelcomeHomeDailyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from welcome_home_daily_list, as the bind
    // comment requires.
    return (WelcomeHomeDailyListBinding)bind(component, view, de.zenvevan.R.layout.welcome_home_daily_list);
  }
}
