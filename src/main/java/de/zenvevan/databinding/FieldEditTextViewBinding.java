/*
 * Holds typed references to the views of the field_edit_text_view layout: a text input inside a
 * Material TextInputLayout, plus a placeholder row made of a layout, a text and an image button.
 * New trees come from ViewDataBinding.inflateInternal with that layout id, and existing trees are
 * wrapped by ViewDataBinding.bind. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View references for a text form field: the input, its layout and the placeholder row.
 */
public abstract class FieldEditTextViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton placeholderImageButton;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final TextView placeholderTextView;

  /**
   * textInputLayout is the Material Components wrapper, a different object from editText. Hint and
   * error state set on the wrapper and the typed text read from editText are therefore reached
   * through different fields.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  protected FieldEditTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageButton placeholderImageButton, LinearLayout placeholderLayout,
      TextView placeholderTextView, TextInputLayout textInputLayout) {
    // The base class receives the component, root and observed-field count first. The five views
    // are then stored in the same order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.placeholderImageButton = placeholderImageButton;
    this.placeholderLayout = placeholderLayout;
    this.placeholderTextView = placeholderTextView;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static FieldEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FieldEditTextViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_edit_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static FieldEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FieldEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree comes back detached and its root
    // layout parameters from the XML are not applied until the caller adds it to a parent.
    return ViewDataBinding.<FieldEditTextViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.field_edit_text_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of field_edit_text_view.
   */
  @NonNull
  public static FieldEditTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FieldEditTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FieldEditTextViewBinding)bind(component, view, de.zenvevan.R.layout.field_edit_text_view);
  }
}
