/*
 * Exposes the title, subtitle and close views of item_for_you_header as final fields, filled once
 * by the constructor a concrete subclass calls. The static inflate overloads build the tree with
 * R.layout.item_for_you_header, and bind wraps an existing view. The overloads without a component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_for_you_header (close, subtitle, title).
 */
public abstract class ItemForYouHeaderBinding extends ViewDataBinding {
  /**
   * The close ImageView; like the text fields it is never null after construction.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is close, subtitle, title, and subclasses must pass the views in this order.
   */
  protected ItemForYouHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<ItemForYouHeaderBinding>inflateInternal(inflater, R.layout.item_for_you_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForYouHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent yields no layout params, and the caller must attach the view.
    return ViewDataBinding.<ItemForYouHeaderBinding>inflateInternal(inflater, R.layout.item_for_you_header, null, false, component);
  }

  public static ItemForYouHeaderBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForYouHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_for_you_header.
    return (ItemForYouHeaderBinding)bind(component, view, R.layout.item_for_you_header);
  }
}
