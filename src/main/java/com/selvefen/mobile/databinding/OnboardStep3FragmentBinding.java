/*
 * Exposes six id-bearing views of the step-3 onboarding layout as final fields: a CheckBox, a
 * MaterialButton, two ImageViews, a RecyclerView and a StyledPlayerView. Static factories either
 * inflate R.layout.onboard_step3_fragment or bind to a view already inflated from it. The
 * three-argument and one-argument inflate overloads add DataBindingUtil.getDefaultComponent() and
 * forward to overloads that call ViewDataBinding.inflateInternal; bind forwards to
 * ViewDataBinding.bind and casts the result. A subclass supplies the views once through the
 * protected constructor, after which the fields never change.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step3_fragment (cbSpecificTeacherButton, continueButton, iconCheck, previewImageView, teachersRecyclerView, videoPlayerView).
 */
public abstract class OnboardStep3FragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSpecificTeacherButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RecyclerView teachersRecyclerView;

  @NonNull
  public final StyledPlayerView videoPlayerView;

  /**
   * Six parameters in field-name order; iconCheck and previewImageView are both ImageViews, so
   * swapping them compiles yet puts each view in the wrong field.
   */
  protected OnboardStep3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSpecificTeacherButton, MaterialButton continueButton, ImageView iconCheck,
      ImageView previewImageView, RecyclerView teachersRecyclerView,
      StyledPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSpecificTeacherButton = cbSpecificTeacherButton;
    this.continueButton = continueButton;
    this.iconCheck = iconCheck;
    this.previewImageView = previewImageView;
    this.teachersRecyclerView = teachersRecyclerView;
    this.videoPlayerView = videoPlayerView;
  }

  @NonNull
  public static OnboardStep3FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent, if given, supplies the root's layout params; attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3FragmentBinding>inflateInternal(inflater, R.layout.onboard_step3_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardStep3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the caller adds getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3FragmentBinding>inflateInternal(inflater, R.layout.onboard_step3_fragment, null, false, component);
  }

  public static OnboardStep3FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep3FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an onboard_step3_fragment layout; a binding of another class
    // for it makes this cast throw ClassCastException.
    return (OnboardStep3FragmentBinding)bind(component, view, R.layout.onboard_step3_fragment);
  }
}
