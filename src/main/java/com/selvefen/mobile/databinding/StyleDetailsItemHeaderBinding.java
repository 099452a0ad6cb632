/*
 * Gives typed access to the views of the style_details_item_header layout through four final
 * fields that a concrete subclass fills once in its constructor. The inflate overloads build a new
 * view tree from this layout through the library's inflateInternal, and the bind overloads wrap a
 * tree that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, so every path ends in one of two library calls that
 * carry this layout id.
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
 * Binding for R.layout.style_details_item_header (ivHeader, title, tvBigDescription, tvDescription).
 */
public abstract class StyleDetailsItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBigDescription;

  @NonNull
  public final TextView tvDescription;

  /**
   * Subclasses pass the views they found by id; the parameters run in alphabetical order, not in
   * the order the views take in the layout.
   */
  protected StyleDetailsItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader, TextView title, TextView tvBigDescription,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.title = title;
    this.tvBigDescription = tvBigDescription;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static StyleDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; otherwise root, if given, only
    // supplies layout parameters for the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StyleDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StyleDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.style_details_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static StyleDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StyleDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root's layout attributes are not resolved against one and the
    // caller must attach the returned view itself.
    return ViewDataBinding.<StyleDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.style_details_item_header, null, false, component);
  }

  public static StyleDetailsItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StyleDetailsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a plain ViewDataBinding, and this cast assumes the view was
    // inflated from this layout.
    return (StyleDetailsItemHeaderBinding)bind(component, view, R.layout.style_details_item_header);
  }
}
