/*
 * Typed handle on the class details back item layout, exposing its toolbar and media route button
 * to screen code; the layout has no variables. The static inflate and bind methods create or
 * attach an instance, and ViewDataBinding supplies the concrete class for the layout.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.class_details_back_item (mediaRouteButton, toolbar).
 */
public abstract class ClassDetailsBackItemBinding extends ViewDataBinding {
  /**
   * Found by id during mapping and assigned once in the constructor.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes 0 local fields, because nothing is observed.
   */
  protected ClassDetailsBackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton mediaRouteButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaRouteButton = mediaRouteButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ClassDetailsBackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsBackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only gives it layout
    // parameters.
    return ViewDataBinding.<ClassDetailsBackItemBinding>inflateInternal(inflater, R.layout.class_details_back_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsBackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsBackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ClassDetailsBackItemBinding>inflateInternal(inflater, R.layout.class_details_back_item, null, false, component);
  }

  public static ClassDetailsBackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsBackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of class_details_back_item.
    return (ClassDetailsBackItemBinding)bind(component, view, R.layout.class_details_back_item);
  }
}
