/*
 * Abstract binding for the signup_button_item layout. It exposes the signup MaterialButton as a
 * final field and has no variables. The inflate overloads build the layout through
 * inflateInternal, and the bind overloads wrap a view that is already inflated. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.button.MaterialButton;

public abstract class SignupButtonItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null afterward.
   */
  @NonNull
  public final MaterialButton btSignup;

  protected SignupButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btSignup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignup = btSignup;
  }

  @NonNull
  public static SignupButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class create the matching concrete binding.
    return ViewDataBinding.<SignupButtonItemBinding>inflateInternal(inflater, R.layout.signup_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static SignupButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is unattached, because the parent is null.
    return ViewDataBinding.<SignupButtonItemBinding>inflateInternal(inflater, R.layout.signup_button_item, null, false, component);
  }

  @NonNull
  public static SignupButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is a signup_button_item root.
    return (SignupButtonItemBinding)bind(component, view, R.layout.signup_button_item);
  }
}
