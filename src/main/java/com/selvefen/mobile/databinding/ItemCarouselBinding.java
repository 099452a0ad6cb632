/*
 * Declares the binding type for item_carousel, which has no views with ids and so no fields, plus
 * its static factories. Overloads without a component use DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated forms. Those hand R.layout.item_carousel to inflateInternal or
 * ViewDataBinding.bind.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_carousel (no views with ids).
 */
public abstract class ItemCarouselBinding extends ViewDataBinding {
  protected ItemCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return ViewDataBinding.<ItemCarouselBinding>inflateInternal(inflater, R.layout.item_carousel, null, false, component);
  }

  public static ItemCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for the root of an item_carousel layout; the result is cast to this type.
    return (ItemCarouselBinding)bind(component, view, R.layout.item_carousel);
  }
}
