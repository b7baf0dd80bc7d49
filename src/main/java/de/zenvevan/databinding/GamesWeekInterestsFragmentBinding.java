/*
 * Gives typed access to the ExpandableListView in the games_week_interests_fragment layout, and
 * creates instances through ViewDataBinding helpers rather than by direct construction. The
 * inflate overloads build a new view tree from that layout, and the bind overloads wrap a tree
 * that already exists. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated variants, which make the
 * actual library call.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the games week interests screen: the interests list.
 */
public abstract class GamesWeekInterestsFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so the reference stays valid for the whole life of
   * the binding.
   */
  @NonNull
  public final ExpandableListView interestsList;

  /**
   * Hands the component, root view and local field count to ViewDataBinding unchanged, then stores
   * the list.
   */
  protected GamesWeekInterestsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView interestsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestsList = interestsList;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static GamesWeekInterestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static GamesWeekInterestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which view tree is built and which binding class the library returns
    // for it.
    return ViewDataBinding.<GamesWeekInterestsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.games_week_interests_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GamesWeekInterestsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false, so the returned view has no parent until the
    // caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static GamesWeekInterestsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GamesWeekInterestsFragmentBinding>inflateInternal(inflater, de.zenvevan.R.layout.games_week_interests_fragment, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of games_week_interests_fragment.
   */
  @NonNull
  public static GamesWeekInterestsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static GamesWeekInterestsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when the view came from games_week_interests_fragment, because the library
    // chooses the binding type by layout id.
    return (GamesWeekInterestsFragmentBinding)bind(component, view, de.zenvevan.R.layout.games_week_interests_fragment);
  }
}
