/*
 * Exposes the views of the saved classes item layout as final fields, with static factories that
 * inflate that layout or wrap a view already inflated from it. Each factory reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.item_library_saved_classes, and the
 * binding built there hands its views to the protected constructor, which stores them. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_library_saved_classes (deleteIcon, favoritesIcon, ivAudioImage, ivGradient, ivImage, ivIntensity, ivMore, llLevel, queedIcon, rootView, tvDescription, tvDuration, tvLevel, tvTitle).
 */
public abstract class ItemLibrarySavedClassesBinding extends ViewDataBinding {
  /**
   * deleteIcon, favoritesIcon and queedIcon are separate ImageView fields; nothing in this class
   * sets their images, visibility or clicks, so callers own all of that.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final ImageView ivAudioImage;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivIntensity;

  @NonNull
  public final ImageView ivMore;

  /**
   * A LinearLayout of its own, distinct from rootView, which is also a LinearLayout; because their
   * types match, a swap of the two in the constructor would compile.
   */
  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ImageView queedIcon;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field order, and with eight ImageView arguments among them, a
   * misplaced one still compiles but binds the wrong view.
   */
  protected ItemLibrarySavedClassesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteIcon, ImageView favoritesIcon, ImageView ivAudioImage,
      ImageView ivGradient, ImageView ivImage, ImageView ivIntensity, ImageView ivMore,
      LinearLayout llLevel, ImageView queedIcon, LinearLayout rootView, TextView tvDescription,
      TextView tvDuration, TextView tvLevel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.favoritesIcon = favoritesIcon;
    this.ivAudioImage = ivAudioImage;
    this.ivGradient = ivGradient;
    this.ivImage = ivImage;
    this.ivIntensity = ivIntensity;
    this.ivMore = ivMore;
    this.llLevel = llLevel;
    this.queedIcon = queedIcon;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  /**
   * root provides layout parameters and, if attachToRoot is true, becomes the parent of the
   * inflated item.
   */
  @NonNull
  public static ItemLibrarySavedClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLibrarySavedClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLibrarySavedClassesBinding>inflateInternal(inflater, R.layout.item_library_saved_classes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLibrarySavedClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root LinearLayout's XML layout
   * parameters are not applied yet.
   */
  @NonNull
  @Deprecated
  public static ItemLibrarySavedClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLibrarySavedClassesBinding>inflateInternal(inflater, R.layout.item_library_saved_classes, null, false, component);
  }

  public static ItemLibrarySavedClassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind looks up the binding for this layout id on the given view, and the result is cast to this
   * type.
   */
  @Deprecated
  public static ItemLibrarySavedClassesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLibrarySavedClassesBinding)bind(component, view, R.layout.item_library_saved_classes);
  }
}
