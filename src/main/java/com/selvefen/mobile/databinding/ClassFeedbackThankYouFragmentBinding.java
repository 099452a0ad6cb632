/*
 * Declares the views and the view model slot of the thank-you layout, along with the static ways
 * to obtain a binding for it. The inflate overloads create the class_feedback_thank_you_fragment
 * layout together with its binding, while bind attaches to a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil's default one, and a subclass supplies
 * setVm and the binding logic.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM;
import com.google.android.material.button.MaterialButton;

public abstract class ClassFeedbackThankYouFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ConstraintLayout classFeedbackThankYouBottomSheet;

  @NonNull
  public final MaterialButton returnToGloButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setVm and read back by getVm, this stays null until a view model is
   * set.
   */
  @Bindable
  protected ClassFeedbackThankYouVM mVm;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and the views arrive
   * already found by the subclass's mapping.
   */
  protected ClassFeedbackThankYouFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btClose, ConstraintLayout classFeedbackThankYouBottomSheet,
      MaterialButton returnToGloButton, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.classFeedbackThankYouBottomSheet = classFeedbackThankYouBottomSheet;
    this.returnToGloButton = returnToGloButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setVm(@Nullable ClassFeedbackThankYouVM vm);

  @Nullable
  public ClassFeedbackThankYouVM getVm() {
    return mVm;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters and the caller adds the root
   * itself.
   */
  @NonNull
  public static ClassFeedbackThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFeedbackThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ClassFeedbackThankYouFragmentBinding>inflateInternal(inflater, com.selvefen.mobile.R.layout.class_feedback_thank_you_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ClassFeedbackThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFeedbackThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClassFeedbackThankYouFragmentBinding>inflateInternal(inflater, com.selvefen.mobile.R.layout.class_feedback_thank_you_fragment, null, false, component);
  }

  /**
   * The view must be the root of a view hierarchy inflated from this layout, and the result is
   * cast to this type.
   */
  public static ClassFeedbackThankYouFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassFeedbackThankYouFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ClassFeedbackThankYouFragmentBinding)bind(component, view, com.selvefen.mobile.R.layout.class_feedback_thank_you_fragment);
  }
}
