/*
 * Exposes the expandable statistics list of buffet_statistics_list together with its empty-state
 * container and the timer text, so a caller holding one object can reach both the list and the
 * empty state. New instances come from inflate, which builds the view tree, or bind, which wraps
 * an existing root. Overloads without a component use DataBindingUtil's default one.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;

/**
 * View references for one buffet statistics tab: the list and the next-vote timer shown when it is empty.
 */
public abstract class BuffetStatisticsListBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontTextView nextVoteTimer;

  @NonNull
  public final LinearLayout noContentView;

  @NonNull
  public final ExpandableListView statisticsExpandableListView;

  /**
   * The three views are stored only after the super call has given ViewDataBinding its root and
   * observed-field count; they are final, so they cannot be swapped later.
   */
  protected BuffetStatisticsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView nextVoteTimer, LinearLayout noContentView,
      ExpandableListView statisticsExpandableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextVoteTimer = nextVoteTimer;
    this.noContentView = noContentView;
    this.statisticsExpandableListView = statisticsExpandableListView;
  }

  /**
   * Delegates with DataBindingUtil's default component; root and attachToRoot pass through
   * unchanged.
   */
  @NonNull
  public static BuffetStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuffetStatisticsListBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_statistics_list, root, attachToRoot, component);
  }

  @NonNull
  public static BuffetStatisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflater ignores the root-level layout_ attributes of
    // buffet_statistics_list, so the container it is later added to decides its size.
    return ViewDataBinding.<BuffetStatisticsListBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_statistics_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of buffet_statistics_list.
   */
  @NonNull
  public static BuffetStatisticsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BuffetStatisticsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is correct only if view is that layout's root, because the layout id selects the
    // binding class.
    return (BuffetStatisticsListBinding)bind(component, view, de.zenvevan.R.layout.buffet_statistics_list);
  }
}
