/*
 * Exposes three views of the step-2 onboarding layout as final fields: bubblePicker typed only as
 * View, a CheckBox and a MaterialButton. Because bubblePicker is a plain View, callers need a cast
 * to reach any method of its actual class. Static factories inflate
 * R.layout.onboard_step2_fragment or bind to an inflated view; each overload without a component
 * argument adds DataBindingUtil.getDefaultComponent() and forwards to one that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass fills the fields
 * once through the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step2_fragment (bubblePicker, cbSpecificStyle, continueButton).
 */
public abstract class OnboardStep2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bubblePicker;

  @NonNull
  public final CheckBox cbSpecificStyle;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Parameters follow field-name order: bubblePicker, cbSpecificStyle, continueButton.
   */
  protected OnboardStep2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bubblePicker, CheckBox cbSpecificStyle, MaterialButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubblePicker = bubblePicker;
    this.cbSpecificStyle = cbSpecificStyle;
    this.continueButton = continueButton;
  }

  @NonNull
  public static OnboardStep2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2FragmentBinding>inflateInternal(inflater, R.layout.onboard_step2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the caller places getRoot() into a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2FragmentBinding>inflateInternal(inflater, R.layout.onboard_step2_fragment, null, false, component);
  }

  public static OnboardStep2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an onboard_step2_fragment layout; a binding of another class for
    // that view makes this cast throw ClassCastException.
    return (OnboardStep2FragmentBinding)bind(component, view, R.layout.onboard_step2_fragment);
  }
}
