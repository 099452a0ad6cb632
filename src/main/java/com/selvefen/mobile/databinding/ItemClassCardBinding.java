/*
 * Declares the binding type for item_class_card, exposing eleven views as public final fields that
 * the protected constructor assigns in one pass. Instances come from inflate, which builds the
 * tree from R.layout.item_class_card, or from bind on an existing root. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated versions, which call
 * inflateInternal or ViewDataBinding.bind.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_class_card (gradient, ivBackground, ivFavorites, ivMore, tvClassName, tvClassShortDescription, tvClassType, tvDurationAndLevel, tvMeditationBackground, tvMeditationPanel, tvTopClassName).
 */
public abstract class ItemClassCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassShortDescription;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvDurationAndLevel;

  @NonNull
  public final ImageView tvMeditationBackground;

  @NonNull
  public final RelativeLayout tvMeditationPanel;

  @NonNull
  public final TextView tvTopClassName;

  /**
   * The eleven views arrive already cast by the concrete subclass, and their order here is the
   * contract that subclass follows. Neighbours of the same type, such as tvClassName and
   * tvClassShortDescription, could be swapped without any compile error.
   */
  protected ItemClassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gradient, ImageView ivBackground, ImageView ivFavorites, ImageView ivMore,
      TextView tvClassName, TextView tvClassShortDescription, TextView tvClassType,
      TextView tvDurationAndLevel, ImageView tvMeditationBackground,
      RelativeLayout tvMeditationPanel, TextView tvTopClassName) {
    // The parent is given only the component, root and observed-field count; the views are kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradient = gradient;
    this.ivBackground = ivBackground;
    this.ivFavorites = ivFavorites;
    this.ivMore = ivMore;
    this.tvClassName = tvClassName;
    this.tvClassShortDescription = tvClassShortDescription;
    this.tvClassType = tvClassType;
    this.tvDurationAndLevel = tvDurationAndLevel;
    this.tvMeditationBackground = tvMeditationBackground;
    this.tvMeditationPanel = tvMeditationPanel;
    this.tvTopClassName = tvTopClassName;
  }

  @NonNull
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete binding for R.layout.item_class_card; with attachToRoot
    // false, root only lends layout params.
    return ViewDataBinding.<ItemClassCardBinding>inflateInternal(inflater, R.layout.item_class_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ItemClassCardBinding>inflateInternal(inflater, R.layout.item_class_card, null, false, component);
  }

  public static ItemClassCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an item_class_card root for the cast to this type to hold.
    return (ItemClassCardBinding)bind(component, view, R.layout.item_class_card);
  }
}
