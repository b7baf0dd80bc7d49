/*
 * Holds typed references to the views of the filters_list_header layout: the interests section,
 * the hour and date seek bars and the places section. Unlike FiltersLeftPaneBinding, which
 * declares the same filter fields as @NonNull, this class marks all of them @Nullable. Only
 * placesLayout is guaranteed here. The inflate and bind overloads end in ViewDataBinding, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is given.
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
 * View references for the filter list header: interests, hour and day ranges and the places title.
 */
public abstract class FiltersListHeaderBinding extends ViewDataBinding {
  @Nullable
  public final CustomSeekBar datesSeekBar;

  @Nullable
  public final CustomSeekBar hoursSeekBar;

  @Nullable
  public final LinearLayout interestsLayout;

  @Nullable
  public final TextView interestsNumberTextView;

  @Nullable
  public final LinearLayout myInterestsLayout;

  @NonNull
  public final LinearLayout placesLayout;

  protected FiltersListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSeekBar datesSeekBar, CustomSeekBar hoursSeekBar, LinearLayout interestsLayout,
      TextView interestsNumberTextView, LinearLayout myInterestsLayout, LinearLayout placesLayout) {
    // The null filter views are stored as given. No check here replaces a missing view, so a null
    // argument stays null in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.datesSeekBar = datesSeekBar;
    this.hoursSeekBar = hoursSeekBar;
    this.interestsLayout = interestsLayout;
    this.interestsNumberTextView = interestsNumberTextView;
    this.myInterestsLayout = myInterestsLayout;
    this.placesLayout = placesLayout;
  }

  @NonNull
  public static FiltersListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FiltersListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters, and the header tree is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FiltersListHeaderBinding>inflateInternal(inflater, de.zenvevan.R.layout.filters_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static FiltersListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FiltersListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FiltersListHeaderBinding>inflateInternal(inflater, de.zenvevan.R.layout.filters_list_header, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of filters_list_header.
   */
  @NonNull
  public static FiltersListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FiltersListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree. Any filter view that is absent from that tree leaves its nullable
    // field null.
    return (FiltersListHeaderBinding)bind(component, view, de.zenvevan.R.layout.filters_list_header);
  }
}
