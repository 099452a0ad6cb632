/*
 * Gives typed ways to inflate or attach the live_view layout through ViewDataBinding with
 * R.layout.live_view. Overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and delegate to those that take one. No view fields exist, so callers reach the tree through
 * getRoot().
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
 * Binding for R.layout.live_view (no views with ids).
 */
public abstract class LiveViewBinding extends ViewDataBinding {
  /**
   * The constructor forwards the component, root and local field count; the class stores nothing
   * itself.
   */
  protected LiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only lends root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveViewBinding>inflateInternal(inflater, R.layout.live_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<LiveViewBinding>inflateInternal(inflater, R.layout.live_view, null, false, component);
  }

  public static LiveViewBinding bind(@NonNull View view) {
    // The view should be the root of an inflated live_view layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if another binding type is returned.
    return (LiveViewBinding)bind(component, view, R.layout.live_view);
  }
}
