/*
 * Exposes the two buttons and the StyledPlayerView of the step-0 onboarding layout as final
 * fields, with static factories that inflate R.layout.onboard_step0_fragment or bind to a view
 * already inflated from it. The three-argument and one-argument inflate overloads each add
 * DataBindingUtil.getDefaultComponent() and forward to an overload that calls
 * ViewDataBinding.inflateInternal. bind follows the same pattern through ViewDataBinding.bind. A
 * concrete subclass fills the fields once through the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step0_fragment (getStartedButton, loginButton, videoContainer).
 */
public abstract class OnboardStep0FragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton getStartedButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final StyledPlayerView videoContainer;

  /**
   * Parameters arrive in field-name order, not in the order the views were found, so the subclass
   * must match each located view to the right parameter.
   */
  protected OnboardStep0FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton getStartedButton, MaterialButton loginButton,
      StyledPlayerView videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getStartedButton = getStartedButton;
    this.loginButton = loginButton;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static OnboardStep0FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep0FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep0FragmentBinding>inflateInternal(inflater, R.layout.onboard_step0_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep0FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep0FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep0FragmentBinding>inflateInternal(inflater, R.layout.onboard_step0_fragment, null, false, component);
  }

  public static OnboardStep0FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep0FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the root of an onboard_step0_fragment layout; a binding of another class
    // for that view makes this cast throw ClassCastException.
    return (OnboardStep0FragmentBinding)bind(component, view, R.layout.onboard_step0_fragment);
  }
}
