/*
 * Typed handle on fragment_reauthenticate. It holds final references to two MaterialButtons, two
 * Guidelines, two TextViews and two TextInputLayouts, plus a bindable mVm holding a
 * ReauthenticateFragmentVM. Unlike layouts without variables, this one takes a model: setVm is
 * abstract and left to the concrete subclass, and getVm returns whatever mVm holds. The static
 * inflate and bind methods work through DataBindingUtil's default component or a supplied one.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.auth.ReauthenticateFragmentVM;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentReauthenticateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final MaterialButton btLogout;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextInputLayout tvLogin;

  @NonNull
  public final TextInputLayout tvPassword;

  @Bindable
  protected ReauthenticateFragmentVM mVm;

  /**
   * Views arrive in field-name order, so the concrete subclass must pass them in exactly this
   * sequence. The two Guidelines and the two TextInputLayouts are easy to swap without a compile
   * error.
   */
  protected FragmentReauthenticateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btLogin, MaterialButton btLogout, Guideline guideline2,
      Guideline guideline3, TextView lblTitle, TextView tvForgot, TextInputLayout tvLogin,
      TextInputLayout tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.btLogout = btLogout;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.lblTitle = lblTitle;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
  }

  /**
   * Implemented by the concrete class for this layout. The annotation allows null.
   */
  public abstract void setVm(@Nullable ReauthenticateFragmentVM vm);

  @Nullable
  public ReauthenticateFragmentVM getVm() {
    // Returns null until a model has been assigned, so callers must handle that case.
    return mVm;
  }

  public static FragmentReauthenticateBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReauthenticateBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_reauthenticate and returns its binding. The root is added to the parent
    // only when attachToParent is true.
    return ViewDataBinding.<FragmentReauthenticateBinding>inflateInternal(inflater, R.layout.fragment_reauthenticate, parent, attachToParent, component);
  }

  public static FragmentReauthenticateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReauthenticateBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root for the caller to place.
    return ViewDataBinding.<FragmentReauthenticateBinding>inflateInternal(inflater, R.layout.fragment_reauthenticate, null, false, component);
  }

  public static FragmentReauthenticateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReauthenticateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_reauthenticate.
    return (FragmentReauthenticateBinding)bind(component, view, R.layout.fragment_reauthenticate);
  }
}
