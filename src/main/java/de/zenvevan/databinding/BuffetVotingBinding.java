/*
 * Declares typed references to the nineteen views of the buffet voting layout, plus static
 * factories that inflate that layout or attach to an existing one. Each factory leads into the
 * library's inflateInternal or bind with the buffet_voting layout id, and the short forms supply
 * the default binding component. Callers reach the views as final fields set once by the protected
 * constructor, which a subclass calls with the located views.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cdflynn.android.library.checkview.CheckView;

import de.zenvevan.presentation.components.views.CustomFontTextView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * View references for the buffet voting screen: the two dishes with their check marks and the confetti view.
 */
public abstract class BuffetVotingBinding extends ViewDataBinding {
  /**
   * The per-dish views come in pairs with suffixes 1 and 2, and both views in a pair have the same
   * type. Code that handles one dish can therefore reach the other through the matching field.
   */
  @NonNull
  public final CheckView checkViewItem1;

  @NonNull
  public final CheckView checkViewItem2;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomFontTextView expiryTimeTextView;

  @NonNull
  public final LinearLayout fillLayer1;

  @NonNull
  public final LinearLayout fillLayer2;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * item1 and item2 are the frame containers of the two dishes. Their description, image, title
   * and traits views are separate fields, not reached through the container.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final CustomFontTextView item1Description;

  @NonNull
  public final ImageView item1ImageView;

  @NonNull
  public final CustomFontTextView item1Title;

  /**
   * The traits lists are RecyclerViews, so each needs its own adapter and layout manager before it
   * shows anything.
   */
  @NonNull
  public final RecyclerView item1Traits;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final CustomFontTextView item2Description;

  @NonNull
  public final ImageView item2ImageView;

  @NonNull
  public final CustomFontTextView item2Title;

  @NonNull
  public final RecyclerView item2Traits;

  @NonNull
  public final CustomFontTextView screenNameTextView;

  @NonNull
  public final KonfettiView viewKonfetti;

  /**
   * Each view is stored once as a final field. The subclass supplies them in this parameter order,
   * so reordering means changing both sides.
   */
  protected BuffetVotingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckView checkViewItem1, CheckView checkViewItem2, ImageView closeButton,
      CustomFontTextView expiryTimeTextView, LinearLayout fillLayer1, LinearLayout fillLayer2,
      LinearLayout infoLayout, FrameLayout item1, CustomFontTextView item1Description,
      ImageView item1ImageView, CustomFontTextView item1Title, RecyclerView item1Traits,
      FrameLayout item2, CustomFontTextView item2Description, ImageView item2ImageView,
      CustomFontTextView item2Title, RecyclerView item2Traits,
      CustomFontTextView screenNameTextView, KonfettiView viewKonfetti) {
    // The local field count goes to the base class unchanged. The base sizes its observer slots
    // from it, so it must match what the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned only here, so every reference is fixed for the life of the
    // binding. The @NonNull marks let callers use them without null checks.
    this.checkViewItem1 = checkViewItem1;
    this.checkViewItem2 = checkViewItem2;
    this.closeButton = closeButton;
    this.expiryTimeTextView = expiryTimeTextView;
    this.fillLayer1 = fillLayer1;
    this.fillLayer2 = fillLayer2;
    this.infoLayout = infoLayout;
    this.item1 = item1;
    this.item1Description = item1Description;
    this.item1ImageView = item1ImageView;
    this.item1Title = item1Title;
    this.item1Traits = item1Traits;
    this.item2 = item2;
    this.item2Description = item2Description;
    this.item2ImageView = item2ImageView;
    this.item2Title = item2Title;
    this.item2Traits = item2Traits;
    this.screenNameTextView = screenNameTextView;
    this.viewKonfetti = viewKonfetti;
  }

  /**
   * Inflates with the default binding component. With attachToRoot set, the result is added to
   * root.
   */
  @NonNull
  public static BuffetVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the component installed through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates buffet_voting and returns its binding. When attachToRoot is false
    // and root is not null, root only supplies layout parameters.
    return ViewDataBinding.<BuffetVotingBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_voting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches.
   */
  @NonNull
  public static BuffetVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BuffetVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated unattached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<BuffetVotingBinding>inflateInternal(inflater, de.zenvevan.R.layout.buffet_voting, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of buffet_voting.
   */
  @NonNull
  public static BuffetVotingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BuffetVotingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is buffet_voting. A view from another layout yields a
    // binding of another class, and this cast then fails.
    return (BuffetVotingBinding)bind(component, view, de.zenvevan.R.layout.buffet_voting);
  }
}
