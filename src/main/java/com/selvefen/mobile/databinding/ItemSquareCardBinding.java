/*
 * Gives typed access to the square card layout, which has no views with ids, so only the root is
 * reachable through the binding. Each inflate overload ends in inflateInternal with
 * R.layout.item_square_card. Each bind overload ends in the parent's bind with that id. The short
 * forms pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_square_card (no views with ids).
 */
public abstract class ItemSquareCardBinding extends ViewDataBinding {
  /**
   * Only forwards the root and local field count; there are no view fields.
   */
  protected ItemSquareCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSquareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSquareCardBinding>inflateInternal(inflater, R.layout.item_square_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the card detached and without parent layout parameters.
    return ViewDataBinding.<ItemSquareCardBinding>inflateInternal(inflater, R.layout.item_square_card, null, false, component);
  }

  public static ItemSquareCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type the parent produces, so the cast matches it.
    return (ItemSquareCardBinding)bind(component, view, R.layout.item_square_card);
  }
}
