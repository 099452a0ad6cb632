/*
 * Typed handle on the sign-up layout's views (a sign-up button, a close icon, a name edit text,
 * text input layouts and link texts) plus one bindable SignUpAuthFragmentVM variable. Instances
 * come from an inflate overload or from bind on a root inflated from the same layout. The view
 * model then goes in through setVm, which the concrete subclass implements. Overloads without a
 * component argument forward to those with one, using the default component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.auth.SignUpAuthFragmentVM;

/**
 * Binding for R.layout.fragment_signup_auth (btSignup, close, etname, tvAlreadyHaveAnAccount, tvLogin, tvName, tvPassword, tvTerms), with the vm variable.
 */
public abstract class FragmentSignupAuthBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputEditText etname;

  @NonNull
  public final TextView tvAlreadyHaveAnAccount;

  @NonNull
  public final TextInputLayout tvLogin;

  @NonNull
  public final TextInputLayout tvName;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextView tvTerms;

  /**
   * Set only through the subclass's setVm, which also flags the change; a plain assignment would
   * schedule no rebind.
   */
  @Bindable
  protected SignUpAuthFragmentVM mVm;

  /**
   * The subclass supplies the views cast from its mapped array. etname is the edit text it binds
   * to vm.username, while tvLogin, tvName and tvPassword are input layouts.
   */
  protected FragmentSignupAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btSignup, ImageView close, TextInputEditText etname,
      TextView tvAlreadyHaveAnAccount, TextInputLayout tvLogin, TextInputLayout tvName,
      TextInputLayout tvPassword, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignup = btSignup;
    this.close = close;
    this.etname = etname;
    this.tvAlreadyHaveAnAccount = tvAlreadyHaveAnAccount;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvTerms = tvTerms;
  }

  /**
   * Implementations record vm, mark it dirty and request a rebind; passing null clears the three
   * texts and removes the sign-up click listener.
   */
  public abstract void setVm(@Nullable SignUpAuthFragmentVM vm);

  /**
   * Null until setVm is given a model.
   */
  @Nullable
  public SignUpAuthFragmentVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSignupAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root argument supplies layout parameters; with attachToRoot false the returned root
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupAuthBinding>inflateInternal(inflater, R.layout.fragment_signup_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the result matches the three-argument form called with null and false.
    return ViewDataBinding.<FragmentSignupAuthBinding>inflateInternal(inflater, R.layout.fragment_signup_auth, null, false, component);
  }

  public static FragmentSignupAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of this layout, otherwise the cast does not hold.
    return (FragmentSignupAuthBinding)bind(component, view, R.layout.fragment_signup_auth);
  }
}
