/*
 * Typed handle on the sign-in layout's views (buttons, text inputs and link texts) plus one
 * bindable variable that holds a SignInAuthFragmentVM. A caller gets an instance from an inflate
 * overload, or from bind on a root already inflated from the layout. It then hands over the view
 * model through setVm, which the concrete subclass implements, and getVm returns whatever was last
 * set. Overloads without a component argument delegate to the ones that take one, passing the
 * default component.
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

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.auth.SignInAuthFragmentVM;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

/**
 * Binding for R.layout.fragment_signin_auth (btLogin, close, etLogin, loginButton, signInWithAppleButton, tvCreateAccount, tvForgot, tvLogin, tvPassword, tvTerms), with the vm variable.
 */
public abstract class FragmentSigninAuthBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final SignInWithAppleButton signInWithAppleButton;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextInputLayout tvLogin;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextView tvTerms;

  /**
   * Written only through setVm in the subclass. Assigning it directly marks nothing dirty, so no
   * rebind would follow.
   */
  @Bindable
  protected SignInAuthFragmentVM mVm;

  /**
   * Views arrive in the order the subclass casts them from its mapped array. tvLogin and
   * tvPassword are input layouts, while etLogin is the edit text that the subclass binds to
   * vm.login.
   */
  protected FragmentSigninAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btLogin, ImageView close, TextInputEditText etLogin, LoginButton loginButton,
      SignInWithAppleButton signInWithAppleButton, TextView tvCreateAccount, TextView tvForgot,
      TextInputLayout tvLogin, TextInputLayout tvPassword, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.close = close;
    this.etLogin = etLogin;
    this.loginButton = loginButton;
    this.signInWithAppleButton = signInWithAppleButton;
    this.tvCreateAccount = tvCreateAccount;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvTerms = tvTerms;
  }

  /**
   * Implementations store vm, mark it dirty and request a rebind; null is accepted, and the bound
   * texts are then set to null.
   */
  public abstract void setVm(@Nullable SignInAuthFragmentVM vm);

  /**
   * Returns null until setVm has been called with a model.
   */
  @Nullable
  public SignInAuthFragmentVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSigninAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false leaves adding the returned root to root up to the caller; root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninAuthBinding>inflateInternal(inflater, R.layout.fragment_signin_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSigninAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentSigninAuthBinding>inflateInternal(inflater, R.layout.fragment_signin_auth, null, false, component);
  }

  public static FragmentSigninAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSigninAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root inflated from this layout.
    return (FragmentSigninAuthBinding)bind(component, view, R.layout.fragment_signin_auth);
  }
}
