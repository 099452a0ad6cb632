/*
 * Exposes two TextViews, title and tvViewAll, from item_title_view_all and creates bindings for
 * that layout. Each inflate overload reaches ViewDataBinding.inflateInternal and each bind
 * overload reaches ViewDataBinding.bind, both with R.layout.item_title_view_all. The shorter forms
 * fill in DataBindingUtil.getDefaultComponent(). The concrete subclass finds both TextViews and
 * passes them to the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_title_view_all (title, tvViewAll).
 */
public abstract class ItemTitleViewAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Takes title, then tvViewAll; both are TextViews, so swapping the arguments compiles but binds
   * each field to the other view.
   */
  protected ItemTitleViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvViewAll = tvViewAll;
  }

  @NonNull
  public static ItemTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; with true, the tree is
    // added to root.
    return ViewDataBinding.<ItemTitleViewAllBinding>inflateInternal(inflater, R.layout.item_title_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching, so the caller gets a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<ItemTitleViewAllBinding>inflateInternal(inflater, R.layout.item_title_view_all, null, false, component);
  }

  public static ItemTitleViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTitleViewAllBinding)bind(component, view, R.layout.item_title_view_all);
  }
}
