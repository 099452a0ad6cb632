/*
 * Gives typed access to the list_layout views: a RecyclerView and the SwipeRefreshLayout that is
 * the layout's root. Subclasses pass both views, already cast, into the constructor, which stores
 * them in final fields. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one. Those call
 * ViewDataBinding with R.layout.list_layout.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.list_layout (recyclerView, swipeLayout).
 */
public abstract class ListLayoutBinding extends ViewDataBinding {
  /**
   * The list view, found by its id when the binding is built.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root view, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Arguments arrive in the order recyclerView, then swipeLayout, matching the field order.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false only lends root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.list_layout, null, false, component);
  }

  public static ListLayoutBinding bind(@NonNull View view) {
    // Expects the root SwipeRefreshLayout of an inflated list_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if another binding type comes back.
    return (ListLayoutBinding)bind(component, view, R.layout.list_layout);
  }
}
