/*
 * Exposes the two controls of the step-1 onboarding layout as final fields: noThanksButton is
 * typed as a plain TextView, soundGoodButton as a MaterialButton. Static factories inflate
 * R.layout.onboard_step1_fragment or bind to a view already inflated from it. Each overload
 * without a component argument adds DataBindingUtil.getDefaultComponent() and forwards to one that
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass fills the
 * fields once through the protected constructor.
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

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step1_fragment (noThanksButton, soundGoodButton).
 */
public abstract class OnboardStep1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noThanksButton;

  @NonNull
  public final MaterialButton soundGoodButton;

  /**
   * Parameters follow field-name order, noThanksButton first, whatever order the views were found
   * in.
   */
  protected OnboardStep1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noThanksButton, MaterialButton soundGoodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noThanksButton = noThanksButton;
    this.soundGoodButton = soundGoodButton;
  }

  @NonNull
  public static OnboardStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep1FragmentBinding>inflateInternal(inflater, R.layout.onboard_step1_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the returned root belongs to no container until the
    // caller adds getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep1FragmentBinding>inflateInternal(inflater, R.layout.onboard_step1_fragment, null, false, component);
  }

  public static OnboardStep1FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep1FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an onboard_step1_fragment layout; a binding of another class
    // for it makes this cast throw ClassCastException.
    return (OnboardStep1FragmentBinding)bind(component, view, R.layout.onboard_step1_fragment);
  }
}
