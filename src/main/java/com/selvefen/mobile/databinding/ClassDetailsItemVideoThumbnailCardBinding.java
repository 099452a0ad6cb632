/*
 * Typed handle for the class_details_item_video_thumbnail_card layout, exposing two ImageViews, a
 * RelativeLayout and the ConstraintLayout named thumbnail. Callers obtain it by inflating that
 * layout through a static inflate overload or by binding to a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil's default component. Fields are
 * assigned once in the constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public abstract class ClassDetailsItemVideoThumbnailCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  /**
   * The layout's root view; the concrete subclass fills it from slot 0 of its view array.
   */
  @NonNull
  public final ConstraintLayout thumbnail;

  @NonNull
  public final ImageView tvMeditationBackground;

  @NonNull
  public final RelativeLayout tvMeditationPanel;

  /**
   * Unlike the sibling cards, this binding has no separate root field, so the root is reachable
   * through thumbnail as well as through getRoot.
   */
  protected ClassDetailsItemVideoThumbnailCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackground, ConstraintLayout thumbnail,
      ImageView tvMeditationBackground, RelativeLayout tvMeditationPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.thumbnail = thumbnail;
    this.tvMeditationBackground = tvMeditationBackground;
    this.tvMeditationPanel = tvMeditationPanel;
  }

  @NonNull
  public static ClassDetailsItemVideoThumbnailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemVideoThumbnailCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both four-argument paths feed the shared inflateInternal helper with the same layout id and
    // differ only in parent and attach flag.
    return ViewDataBinding.<ClassDetailsItemVideoThumbnailCardBinding>inflateInternal(inflater, R.layout.class_details_item_video_thumbnail_card, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsItemVideoThumbnailCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemVideoThumbnailCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ClassDetailsItemVideoThumbnailCardBinding>inflateInternal(inflater, R.layout.class_details_item_video_thumbnail_card, null, false, component);
  }

  public static ClassDetailsItemVideoThumbnailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsItemVideoThumbnailCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view from this layout; the cast narrows the
    // general ViewDataBinding result.
    return (ClassDetailsItemVideoThumbnailCardBinding)bind(component, view, R.layout.class_details_item_video_thumbnail_card);
  }
}
