/*
 * Gives the contact screen typed, final access to four views of the screen_contact layout: a
 * button row, an info block, a title text and an image. Each factory method resolves the binding
 * component, using DataBindingUtil's default when none is passed. It then asks ViewDataBinding
 * either to inflate screen_contact or to bind a view that already came from it. Callers fill the
 * views after one of these factories returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.DetailsScreenInfoView;

/**
 * View references for the contact screen: venue image, title, info rows and buttons.
 */
public abstract class ScreenContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsButtonsView;

  @NonNull
  public final DetailsScreenInfoView detailsInfoScreen;

  @NonNull
  public final CustomFontTextView titleTextView;

  @NonNull
  public final ImageView venueImage;

  protected ScreenContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailsButtonsView, DetailsScreenInfoView detailsInfoScreen,
      CustomFontTextView titleTextView, ImageView venueImage) {
    // The superclass stores the root and the field count before the four view references are kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsButtonsView = detailsButtonsView;
    this.detailsInfoScreen = detailsInfoScreen;
    this.titleTextView = titleTextView;
    this.venueImage = venueImage;
  }

  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must stay screen_contact, or the binding returned would not match
    // the fields this class declares.
    return ViewDataBinding.<ScreenContactBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree; the caller adds it to a parent
    // later.
    return ViewDataBinding.<ScreenContactBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_contact, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_contact.
   */
  @NonNull
  public static ScreenContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding library mapping screen_contact to this class, and on the
    // view being that layout's root.
    return (ScreenContactBinding)bind(component, view, de.zenvevan.R.layout.screen_contact);
  }
}
