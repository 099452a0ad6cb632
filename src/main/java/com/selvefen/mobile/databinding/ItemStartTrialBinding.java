/*
 * Exposes the btStartTrial button of the item_start_trial layout and creates bindings for that
 * layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_start_trial, and each bind overload ends in ViewDataBinding.bind with the same id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass finds the button in the inflated tree and hands it to the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_start_trial (btStartTrial).
 */
public abstract class ItemStartTrialBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btStartTrial;

  /**
   * The subclass passes the button it located, and the final field keeps that reference for the
   * life of the binding.
   */
  protected ItemStartTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btStartTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStartTrial = btStartTrial;
  }

  @NonNull
  public static ItemStartTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the new tree is added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemStartTrialBinding>inflateInternal(inflater, R.layout.item_start_trial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStartTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<ItemStartTrialBinding>inflateInternal(inflater, R.layout.item_start_trial, null, false, component);
  }

  public static ItemStartTrialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStartTrialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStartTrialBinding)bind(component, view, R.layout.item_start_trial);
  }
}
