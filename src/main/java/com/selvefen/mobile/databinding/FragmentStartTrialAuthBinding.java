/*
 * Typed handle on the start-trial layout's views: a sign-up button, a close icon and two text
 * views, with no bindable variables. The inflate overloads create the view tree from the layout
 * and return this binding, while the bind overloads wrap a root that was already inflated.
 * Overloads without a component argument forward to those with one, passing the default component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.fragment_start_trial_auth (btSignup, close, tvAlreadyHaveAnAccount, tvTerms).
 */
public abstract class FragmentStartTrialAuthBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btSignup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvAlreadyHaveAnAccount;

  @NonNull
  public final TextView tvTerms;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass watches; the views
   * follow in the order the subclass casts them.
   */
  protected FragmentStartTrialAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btSignup, ImageView close,
      TextView tvAlreadyHaveAnAccount, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignup = btSignup;
    this.close = close;
    this.tvAlreadyHaveAnAccount = tvAlreadyHaveAnAccount;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static FragmentStartTrialAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the caller adds the returned root to a parent; root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartTrialAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartTrialAuthBinding>inflateInternal(inflater, R.layout.fragment_start_trial_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartTrialAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartTrialAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root view is returned detached.
    return ViewDataBinding.<FragmentStartTrialAuthBinding>inflateInternal(inflater, R.layout.fragment_start_trial_auth, null, false, component);
  }

  public static FragmentStartTrialAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartTrialAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FragmentStartTrialAuthBinding)bind(component, view, R.layout.fragment_start_trial_auth);
  }
}
