/*
 * Gives typed access to the tab strip, pager, close icon and title of
 * buffet_statistics_tab_layout, through either inflate for new views or bind for an existing root.
 * Nothing here connects buffetTabs to buffetViewPager, so the caller links them, for example with
 * TabLayout.setupWithViewPager, which takes tab titles from the pager's adapter. The overloads
 * without a component pass DataBindingUtil's default component along.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for the buffet statistics screen: the title, the close button, the tabs and their pager.
 */
public abstract class BuffetStatisticsTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout buffetTabs;

  /**
   * Holds the pages behind buffetTabs; its adapter is not set here.
   */
  @NonNull
  public final ViewPager buffetViewPager;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  /**
   * Calls ViewDataBinding with the component, root and field count before keeping the four view
   * references.
   */
  protected BuffetStatisticsTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout buffetTabs, ViewPager buffetViewPager, ImageView closeButton,
      CustomFontTextView screenNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buffetTabs = buffetTabs;
    this.buffetViewPager = buffetViewPager;
    this.closeButton = closeButton;
    this.screenNameTextView = screenNameTextView;
  }

  @NonNull
  public static BuffetStatisticsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetStatisticsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted and forwarded with the layout id to inflateInternal, which
    // performs the actual inflation.
    return ViewDataBinding.<BuffetStatisticsTabLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_statistics_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BuffetStatisticsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetStatisticsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuffetStatisticsTabLayoutBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_statistics_tab_layout, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of buffet_statistics_tab_layout.
   */
  @NonNull
  public static BuffetStatisticsTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BuffetStatisticsTabLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a root of buffet_statistics_tab_layout yields a binding of this type, so the cast
    // depends on passing the right view.
    return (BuffetStatisticsTabLayoutBinding)bind(component, view, de.zenvevan.R.layout.buffet_statistics_tab_layout);
  }
}
