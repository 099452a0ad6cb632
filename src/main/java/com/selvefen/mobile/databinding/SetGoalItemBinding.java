/*
 * Abstract binding for the set_goal_item layout. It exposes the target button and the root
 * ConstraintLayout as final fields and has no variables. The inflate overloads build the layout
 * through inflateInternal, and the bind overloads wrap a view that is already inflated. The
 * overloads without an explicit component use DataBindingUtil.getDefaultComponent().
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.google.android.material.button.MaterialButton;

public abstract class SetGoalItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btSetMyTarget;

  /**
   * This field is the layout's ConstraintLayout. It differs from the inflate parameter also named
   * root, which is the parent ViewGroup.
   */
  @NonNull
  public final ConstraintLayout root;

  protected SetGoalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btSetMyTarget, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSetMyTarget = btSetMyTarget;
    this.root = root;
  }

  @NonNull
  public static SetGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the optional parent; with attachToRoot true, the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the base class choose the concrete binding.
    return ViewDataBinding.<SetGoalItemBinding>inflateInternal(inflater, R.layout.set_goal_item, root, attachToRoot, component);
  }

  @NonNull
  public static SetGoalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<SetGoalItemBinding>inflateInternal(inflater, R.layout.set_goal_item, null, false, component);
  }

  @NonNull
  public static SetGoalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetGoalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a set_goal_item root view.
    return (SetGoalItemBinding)bind(component, view, R.layout.set_goal_item);
  }
}
