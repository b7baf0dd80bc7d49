/*
 * Exposes the three views of the booking details header: a WebView for the description, a gallery
 * view for images and a custom-font title. The fields are final and filled once in the
 * constructor. The static inflate and bind paths all reach the ViewDataBinding base class with the
 * layout id booking_details_header_view. The shorter overloads add
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated ones that take a
 * component.
 */
package de.zenvevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;

/**
 * View references for the booking details header: the image gallery, the title and the description.
 */
public abstract class BookingDetailsHeaderViewBinding extends ViewDataBinding {
  /**
   * Being a WebView, the description is shown by loading content into it rather than through
   * setText.
   */
  @NonNull
  public final WebView detailsDescription;

  @NonNull
  public final GalleryPageView detailsImagesGallery;

  @NonNull
  public final CustomFontTextView detailsTitle;

  /**
   * Argument order matches the field order. Each argument has a different type, so a swap fails to
   * compile.
   */
  protected BookingDetailsHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView detailsDescription, GalleryPageView detailsImagesGallery,
      CustomFontTextView detailsTitle) {
    // The base class receives the root view and the local field count and must be built before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsDescription = detailsDescription;
    this.detailsImagesGallery = detailsImagesGallery;
    this.detailsTitle = detailsTitle;
  }

  @NonNull
  public static BookingDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to use when the header goes into a parent. attachToRoot
    // decides whether the view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailsHeaderViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_details_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static BookingDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static BookingDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The returned binding's root must be added to a ViewGroup by the
    // caller before it is laid out.
    return ViewDataBinding.<BookingDetailsHeaderViewBinding>inflateInternal(inflater, de.zenvevan.R.layout.booking_details_header_view, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of booking_details_header_view.
   */
  @NonNull
  public static BookingDetailsHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static BookingDetailsHeaderViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the untyped base bind is cast here, so it holds only for a view inflated from
    // this header layout.
    return (BookingDetailsHeaderViewBinding)bind(component, view, de.zenvevan.R.layout.booking_details_header_view);
  }
}
