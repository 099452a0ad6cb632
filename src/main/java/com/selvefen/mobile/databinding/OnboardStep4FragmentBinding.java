/*
 * Holds typed handles to the onboarding step 4 screen: a toolbar with a close icon, four question
 * labels, two column titles, two slider views and a continue button. The static methods inflate
 * that layout or bind to a view already inflated from it. Every path passes the same layout id to
 * the base class. The non-deprecated overloads add the default binding component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step4_fragment (close, continueButton, firstColumnTitle, firstQuestion, fourthQuestion, leftSlider, rightSlider, secondColumnTitle, secondQuestion, thirdQuestion, toolbar).
 */
public abstract class OnboardStep4FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView firstColumnTitle;

  @NonNull
  public final TextView firstQuestion;

  @NonNull
  public final TextView fourthQuestion;

  /**
   * Both sliders are typed as plain View. Any widget-specific calls need a cast by the caller.
   */
  @NonNull
  public final View leftSlider;

  @NonNull
  public final View rightSlider;

  @NonNull
  public final TextView secondColumnTitle;

  @NonNull
  public final TextView secondQuestion;

  @NonNull
  public final TextView thirdQuestion;

  /**
   * An AppCompat Toolbar. A caller can hand it to an AppCompat activity as its action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The eleven views arrive in field-name order, from close to toolbar. The subclass's casts must
   * keep this order, or views are stored in the wrong fields.
   */
  protected OnboardStep4FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, MaterialButton continueButton, TextView firstColumnTitle,
      TextView firstQuestion, TextView fourthQuestion, View leftSlider, View rightSlider,
      TextView secondColumnTitle, TextView secondQuestion, TextView thirdQuestion,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.continueButton = continueButton;
    this.firstColumnTitle = firstColumnTitle;
    this.firstQuestion = firstQuestion;
    this.fourthQuestion = fourthQuestion;
    this.leftSlider = leftSlider;
    this.rightSlider = rightSlider;
    this.secondColumnTitle = secondColumnTitle;
    this.secondQuestion = secondQuestion;
    this.thirdQuestion = thirdQuestion;
    this.toolbar = toolbar;
  }

  /**
   * root provides layout parameters. The view is attached to it only if attachToRoot is true.
   */
  @NonNull
  public static OnboardStep4FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the binding component as an Object. The overload above forwards
   * here with the default component.
   */
  @NonNull
  @Deprecated
  public static OnboardStep4FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep4FragmentBinding>inflateInternal(inflater, R.layout.onboard_step4_fragment, root, attachToRoot, component);
  }

  /**
   * No parent, so the returned root has no parent layout parameters until it is added to one.
   */
  @NonNull
  public static OnboardStep4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep4FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep4FragmentBinding>inflateInternal(inflater, R.layout.onboard_step4_fragment, null, false, component);
  }

  /**
   * Binds to an existing view from this layout and casts the result to this type.
   */
  public static OnboardStep4FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep4FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardStep4FragmentBinding)bind(component, view, R.layout.onboard_step4_fragment);
  }
}
