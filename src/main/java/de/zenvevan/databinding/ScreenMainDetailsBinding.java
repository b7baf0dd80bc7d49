/*
 * Gives typed final access to the ten views of the screen_main_details layout. They include a
 * collapsing app bar with a gallery and toolbar, a scrolling body, info and button blocks, and a
 * WebView for the description. It is the widest binding in this set, with the largest constructor.
 * Static factories inflate screen_main_details or bind an existing root. When no component is
 * given they use DataBindingUtil's default. Every path reaches ViewDataBinding with the same
 * layout id. Callers fill the views in after a factory returns.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView;
import de.zenvevan.presentation.components.views.DetailsScreenInfoView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;

/**
 * View references for a details screen: collapsing gallery and title bar, title, info, description and buttons.
 */
public abstract class ScreenMainDetailsBinding extends ViewDataBinding {
  /**
   * A WebView rather than a TextView, so the description is shown through the WebView API.
   */
  @NonNull
  public final WebView activityDescription;

  @NonNull
  public final GalleryPageView activityImagesGallery;

  /**
   * AppBarLayout and CollapsingToolbarLayout come from the Material components library; they are
   * exposed so callers can react to the bar's collapse state.
   */
  @NonNull
  public final AppBarLayout appBarLayoutDetailsScreen;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Both customTitleToolBar and titleTextView are CustomFontTextView, so the field name is the
   * only way to tell them apart.
   */
  @NonNull
  public final CustomFontTextView customTitleToolBar;

  @NonNull
  public final DetailsScreenButtonsView detailsButtonsView;

  @NonNull
  public final DetailsScreenInfoView detailsInfoScreen;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomFontTextView titleTextView;

  @NonNull
  public final Toolbar toolbarActionbarTitle;

  protected ScreenMainDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView activityDescription, GalleryPageView activityImagesGallery,
      AppBarLayout appBarLayoutDetailsScreen, CollapsingToolbarLayout collapsingToolbar,
      CustomFontTextView customTitleToolBar, DetailsScreenButtonsView detailsButtonsView,
      DetailsScreenInfoView detailsInfoScreen, NestedScrollView nestedScrollView,
      CustomFontTextView titleTextView, Toolbar toolbarActionbarTitle) {
    // The ten arguments are assigned in the order the constructor declares them. Reordering the
    // parameters without updating the caller that constructs this class would swap views of the
    // same type.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDescription = activityDescription;
    this.activityImagesGallery = activityImagesGallery;
    this.appBarLayoutDetailsScreen = appBarLayoutDetailsScreen;
    this.collapsingToolbar = collapsingToolbar;
    this.customTitleToolBar = customTitleToolBar;
    this.detailsButtonsView = detailsButtonsView;
    this.detailsInfoScreen = detailsInfoScreen;
    this.nestedScrollView = nestedScrollView;
    this.titleTextView = titleTextView;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
  }

  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses a non-null root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenMainDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_main_details, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ScreenMainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the tree comes back detached, and its top-level
    // layout attributes are not resolved until it is added to a parent.
    return ViewDataBinding.<ScreenMainDetailsBinding>inflateInternal(inflater, de.zenvevan.R.layout.screen_main_details, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of screen_main_details.
   */
  @NonNull
  public static ScreenMainDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ScreenMainDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of screen_main_details, which the binding
    // library maps to this class.
    return (ScreenMainDetailsBinding)bind(component, view, de.zenvevan.R.layout.screen_main_details);
  }
}
