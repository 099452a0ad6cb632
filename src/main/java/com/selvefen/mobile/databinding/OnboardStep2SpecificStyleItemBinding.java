/*
 * Exposes the left and right TextViews of the specific-style item layout as final fields, with
 * static factories that inflate R.layout.onboard_step2_specific_style_item or bind to a view
 * already inflated from it. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to one that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass fills both fields
 * once through the protected constructor, and callers set text and click handling on them
 * directly.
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
 * Binding for R.layout.onboard_step2_specific_style_item (leftStyleButton, rightStyleButton).
 */
public abstract class OnboardStep2SpecificStyleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftStyleButton;

  @NonNull
  public final TextView rightStyleButton;

  /**
   * Both parameters are TextViews, so they must be passed in field-name order, left then right, to
   * land in the right fields.
   */
  protected OnboardStep2SpecificStyleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leftStyleButton, TextView rightStyleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftStyleButton = leftStyleButton;
    this.rightStyleButton = rightStyleButton;
  }

  @NonNull
  public static OnboardStep2SpecificStyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, LayoutInflater uses the parent only to build the
    // root's layout params and does not add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2SpecificStyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2SpecificStyleItemBinding>inflateInternal(inflater, R.layout.onboard_step2_specific_style_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep2SpecificStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep2SpecificStyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep2SpecificStyleItemBinding>inflateInternal(inflater, R.layout.onboard_step2_specific_style_item, null, false, component);
  }

  public static OnboardStep2SpecificStyleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep2SpecificStyleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of an onboard_step2_specific_style_item layout is valid here; a binding of
    // another class for that view makes this cast throw ClassCastException.
    return (OnboardStep2SpecificStyleItemBinding)bind(component, view, R.layout.onboard_step2_specific_style_item);
  }
}
