/*
 * Binding for style_details_item_header_tablet, whose layout gives no view an id, so the type
 * exposes only the root through getRoot(). The inflate overloads create a tree from this layout
 * through inflateInternal, and the bind overloads wrap an existing one; the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.style_details_item_header_tablet (no views with ids).
 */
public abstract class StyleDetailsItemHeaderTabletBinding extends ViewDataBinding {
  /**
   * Takes no views beyond the root, since the layout has none with ids.
   */
  protected StyleDetailsItemHeaderTabletBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StyleDetailsItemHeaderTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StyleDetailsItemHeaderTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StyleDetailsItemHeaderTabletBinding>inflateInternal(inflater, R.layout.style_details_item_header_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static StyleDetailsItemHeaderTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StyleDetailsItemHeaderTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned view to a
    // parent.
    return ViewDataBinding.<StyleDetailsItemHeaderTabletBinding>inflateInternal(inflater, R.layout.style_details_item_header_tablet, null, false, component);
  }

  public static StyleDetailsItemHeaderTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StyleDetailsItemHeaderTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this tablet layout.
    return (StyleDetailsItemHeaderTabletBinding)bind(component, view, R.layout.style_details_item_header_tablet);
  }
}
