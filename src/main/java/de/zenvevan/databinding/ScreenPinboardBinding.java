/*
 * Holds typed final references to the button and text view of the screen_pinboard layout.
 * Instances come from inflating that layout or from binding an existing root of it. The
 * non-deprecated factories add DataBindingUtil.getDefaultComponent() and hand off to the
 * deprecated ones, which are the only callers of ViewDataBinding. Both fields are set once in the
 * constructor, so callers can attach listeners or change text as soon as a factory returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the pinboard entry screen: the message and the profile button.
 */
public abstract class ScreenPinboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton pinboardLoginButton;

  /**
   * Typed as the app's CustomFontTextView, so its own methods are available without a cast.
   */
  @NonNull
  public final CustomFontTextView pinboardMessageTextView;

  /**
   * Protected on an abstract class, so construction goes through inflate or bind; both views are
   * stored once and never reassigned.
   */
  protected ScreenPinboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton pinboardLoginButton, CustomFontTextView pinboardMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinboardLoginButton = pinboardLoginButton;
    this.pinboardMessageTextView = pinboardMessageTextView;
  }

  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default component so that one set through DataBindingUtil also applies
    // to this screen.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenPinboardBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_pinboard, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so the root comes back detached and without container
   * LayoutParams.
   */
  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenPinboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScreenPinboardBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_pinboard, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_pinboard.
   */
  @NonNull
  public static ScreenPinboardBinding bind(@NonNull View view) {
    // For a view already inflated from screen_pinboard; the default component is filled in before
    // delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenPinboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Names the layout id explicitly and casts the general ViewDataBinding result to this class.
    return (ScreenPinboardBinding)bind(component, view, de.zenvevan.R.layout.screen_pinboard);
  }
}
