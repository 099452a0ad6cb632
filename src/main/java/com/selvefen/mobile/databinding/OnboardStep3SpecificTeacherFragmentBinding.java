/*
 * Holds typed handles to the views of the specific-teacher onboarding layout, plus the static ways
 * to get them. A caller either inflates that layout or attaches to a view that is already
 * inflated. Every path ends in the base class with the same layout id. The overloads that are not
 * deprecated fill in the default binding component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step3_specific_teacher_fragment (continueButton, roundedBackgroundView, teachersRecyclerView).
 */
public abstract class OnboardStep3SpecificTeacherFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set exactly once, by the constructor, from the mapped views.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View roundedBackgroundView;

  @NonNull
  public final RecyclerView teachersRecyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view parameters
   * are positional, so a subclass must pass its mapped views in exactly this order.
   */
  protected OnboardStep3SpecificTeacherFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton, View roundedBackgroundView,
      RecyclerView teachersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.roundedBackgroundView = roundedBackgroundView;
    this.teachersRecyclerView = teachersRecyclerView;
  }

  /**
   * As with LayoutInflater, root only lends its layout parameters unless attachToRoot is true.
   * When it is true, the inflated view is also added to root.
   */
  @NonNull
  public static OnboardStep3SpecificTeacherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3SpecificTeacherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3SpecificTeacherFragmentBinding>inflateInternal(inflater, R.layout.onboard_step3_specific_teacher_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false. The returned root therefore has no parent layout parameters,
   * and the caller must add it to a container.
   */
  @NonNull
  public static OnboardStep3SpecificTeacherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3SpecificTeacherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3SpecificTeacherFragmentBinding>inflateInternal(inflater, R.layout.onboard_step3_specific_teacher_fragment, null, false, component);
  }

  /**
   * Finds or creates the binding for a view already inflated from this layout, then casts the
   * result to this type.
   */
  public static OnboardStep3SpecificTeacherFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep3SpecificTeacherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardStep3SpecificTeacherFragmentBinding)bind(component, view, R.layout.onboard_step3_specific_teacher_fragment);
  }
}
