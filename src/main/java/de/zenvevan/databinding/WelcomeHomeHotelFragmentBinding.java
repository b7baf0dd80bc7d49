/*
 * Holds typed references to the views of the welcome_home_hotel_fragment layout and creates them
 * by inflating that layout or by binding a view already built from it. The title views may be
 * absent, so only the recycler view can be used without a check. The public factories all fill in
 * DataBindingUtil's default component and delegate to ViewDataBinding's internal inflate or bind
 * with this layout id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the hotel home screen: the tiles list and, on phones, the title bar.
 */
public abstract class WelcomeHomeHotelFragmentBinding extends ViewDataBinding {
  /**
   * Nullable because this view exists only in some variants of the layout, so callers must check
   * it for null before setting the title.
   */
  @Nullable
  public final CustomFontTextView customTitleToolBar;

  /**
   * Absent in the same layout variants as the custom title, and null there as well.
   */
  @Nullable
  public final Toolbar toolbarActionbarTitle;

  /**
   * The only view found in every variant, so code that shows the tiles can use it directly.
   */
  @NonNull
  public final RecyclerView welcomeRecyclerView;

  protected WelcomeHomeHotelFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFontTextView customTitleToolBar, Toolbar toolbarActionbarTitle,
      RecyclerView welcomeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleToolBar = customTitleToolBar;
    this.toolbarActionbarTitle = toolbarActionbarTitle;
    this.welcomeRecyclerView = welcomeRecyclerView;
  }

  @NonNull
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // root view to a parent itself.
    return ViewDataBinding.<WelcomeHomeHotelFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.welcome_home_hotel_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static WelcomeHomeHotelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the XML root take effect only once the
    // view is added to a parent.
    return ViewDataBinding.<WelcomeHomeHotelFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.welcome_home_hotel_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of welcome_home_hotel_fragment.
   */
  @NonNull
  public static WelcomeHomeHotelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static WelcomeHomeHotelFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from welcome_home_hotel_fragment.
    return (WelcomeHomeHotelFragmentBinding)bind(component, view, de.zenvevan.R.layout.welcome_home_hotel_fragment);
  }
}
