/*
 * Holds typed references to the filter controls of the filters_left_pane layout: two custom seek
 * bars for dates and hours, an interests section and a text for the number of interests. The same
 * five controls appear, under the same names, in FiltersListHeaderBinding, where they are
 * nullable. Here every one is @NonNull, so code using this binding may read them without null
 * checks. The factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomSeekBar;

/**
 * View references for the filter controls shown beside the places list on tablets.
 */
public abstract class FiltersLeftPaneBinding extends ViewDataBinding {
  /**
   * datesSeekBar and hoursSeekBar share the type CustomSeekBar. They are told apart only by name,
   * and they are assigned from the first and second constructor arguments.
   */
  @NonNull
  public final CustomSeekBar datesSeekBar;

  @NonNull
  public final CustomSeekBar hoursSeekBar;

  @NonNull
  public final LinearLayout interestsLayout;

  @NonNull
  public final TextView interestsNumberTextView;

  @NonNull
  public final LinearLayout myInterestsLayout;

  protected FiltersLeftPaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSeekBar datesSeekBar, CustomSeekBar hoursSeekBar, LinearLayout interestsLayout,
      TextView interestsNumberTextView, LinearLayout myInterestsLayout) {
    // The base class gets the component, root and observed-field count before the five controls
    // are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.datesSeekBar = datesSeekBar;
    this.hoursSeekBar = hoursSeekBar;
    this.interestsLayout = interestsLayout;
    this.interestsNumberTextView = interestsNumberTextView;
    this.myInterestsLayout = myInterestsLayout;
  }

  @NonNull
  public static FiltersLeftPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FiltersLeftPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged and may be null. The three-argument overload calls
    // this one with DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FiltersLeftPaneBinding>inflateInternal(inflater, de.zenvevan.R.layout.filters_left_pane, root, attachToRoot, component);
  }

  @NonNull
  public static FiltersLeftPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FiltersLeftPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FiltersLeftPaneBinding>inflateInternal(inflater, de.zenvevan.R.layout.filters_left_pane, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of filters_left_pane.
   */
  @NonNull
  public static FiltersLeftPaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FiltersLeftPaneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for filters_left_pane. The cast narrows it to this
    // class so the five controls can be reached as typed fields.
    return (FiltersLeftPaneBinding)bind(component, view, de.zenvevan.R.layout.filters_left_pane);
  }
}
