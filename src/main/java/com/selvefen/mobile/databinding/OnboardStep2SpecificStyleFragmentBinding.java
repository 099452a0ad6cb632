/*
 * Exposes the MaterialButton and the RecyclerView of the specific-style onboarding layout as final
 * fields, with static factories that inflate R.layout.onboard_step2_specific_style_fragment or
 * bind to a view already inflated from it. The three-argument and one-argument inflate overloads
 * add DataBindingUtil.getDefaultComponent() and forward to overloads that call
 * ViewDataBinding.inflateInternal; bind forwards the same way to ViewDataBinding.bind. A concrete
 * subclass sets the two fields once through the protected constructor, and setting the
 * RecyclerView's adapter and layout manager is left to callers.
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

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step2_specific_style_fragment (continueButton, stylesRecyclerView).
 */
public abstract class OnboardStep2SpecificStyleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final RecyclerView stylesRecyclerView;

  /**
   * Parameters follow field-name order, continueButton before stylesRecyclerView, whatever order
   * the views were found in.
   */
  protected OnboardStep2SpecificStyleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton, RecyclerView stylesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.stylesRecyclerView = stylesRecyclerView;
  }

  @NonNull
  public static OnboardStep2SpecificStyleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2SpecificStyleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2SpecificStyleFragmentBinding>inflateInternal(inflater, R.layout.onboard_step2_specific_style_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep2SpecificStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the returned root joins no container until the caller
    // adds getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2SpecificStyleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2SpecificStyleFragmentBinding>inflateInternal(inflater, R.layout.onboard_step2_specific_style_fragment, null, false, component);
  }

  public static OnboardStep2SpecificStyleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep2SpecificStyleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only the root of an onboard_step2_specific_style_fragment layout; a binding of
    // another class for that view makes this cast throw ClassCastException.
    return (OnboardStep2SpecificStyleFragmentBinding)bind(component, view, R.layout.onboard_step2_specific_style_fragment);
  }
}
