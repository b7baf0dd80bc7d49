/*
 * Bundles the ListView of list_screen with the TextView meant for an empty list. Static inflate
 * methods create the screen from the layout, and static bind methods wrap an existing root. The
 * overloads without a component argument insert DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads, which reach ViewDataBinding with the list_screen id.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the start page list: the list and its empty text.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
  /**
   * Empty-state text, held as a separate view from the list itself.
   */
  @NonNull
  public final TextView emptyTextView;

  /**
   * The list view; set once in the constructor.
   */
  @NonNull
  public final ListView listView;

  /**
   * Gives the superclass the component, root and field count, then stores the empty text and the
   * list.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTextView, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.listView = listView;
  }

  /**
   * With attachToRoot true, the screen becomes a child of root; otherwise root lends it only
   * layout parameters.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_screen and returns its binding.
    return ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, de.zenvevan.R.layout.list_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, de.zenvevan.R.layout.list_screen, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of list_screen.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View view) {
    // Wraps an existing list_screen root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ListScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of list_screen, since the layout id picks the binding
    // class.
    return (ListScreenBinding)bind(component, view, de.zenvevan.R.layout.list_screen);
  }
}
