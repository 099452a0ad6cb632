/*
 * Typed handle for the class_feedback_fragment layout, holding nineteen view references and a
 * bindable ClassFeedbackVM. The views cover a close ImageView, a bottom-sheet container, a rating
 * card with a grid and five numbered rating images, title and subtitle texts, a critiques section
 * with a Flow helper and a text input, and a submit button. Callers inflate the layout or bind an
 * existing view through the static factories, then supply the view model with setVm. How setVm
 * stores the model and triggers a rebind is left to the concrete subclass; getVm reads the stored
 * model back.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ClassFeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ConstraintLayout classFeedbackBottomSheet;

  @NonNull
  public final TextView critiquesCommentsHeader;

  /**
   * A ConstraintLayout Flow helper; it arranges the views it references without being their
   * parent.
   */
  @NonNull
  public final Flow critiquesFlowLayout;

  @NonNull
  public final TextView critiquesHeader;

  @NonNull
  public final ConstraintLayout critiquesLayout;

  /**
   * The editable field itself; critiquesTextInputLayout is its Material wrapper, which carries
   * hint and error display.
   */
  @NonNull
  public final TextInputEditText critiquesTextBox;

  @NonNull
  public final TextInputLayout critiquesTextInputLayout;

  /**
   * The rating GridLayout is held separately from the five numbered image views, so code can reach
   * each rating image directly.
   */
  @NonNull
  public final GridLayout customerFeedbackRating;

  @NonNull
  public final AppCompatImageView customerFeedbackRating1;

  @NonNull
  public final AppCompatImageView customerFeedbackRating2;

  @NonNull
  public final AppCompatImageView customerFeedbackRating3;

  @NonNull
  public final AppCompatImageView customerFeedbackRating4;

  @NonNull
  public final AppCompatImageView customerFeedbackRating5;

  @NonNull
  public final TextView customerFeedbackSubtitle1;

  @NonNull
  public final TextView customerFeedbackSubtitle2;

  @NonNull
  public final TextView customerFeedbackTitle;

  @NonNull
  public final CardView ratingCardLayout;

  @NonNull
  public final MaterialButton submitFeedbackButton;

  @Bindable
  protected ClassFeedbackVM mVm;

  /**
   * Receives views in alphabetical field order. The local field count it forwards tells the base
   * class how many observable sources the binding may track.
   */
  protected ClassFeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btClose, ConstraintLayout classFeedbackBottomSheet, TextView critiquesCommentsHeader,
      Flow critiquesFlowLayout, TextView critiquesHeader, ConstraintLayout critiquesLayout,
      TextInputEditText critiquesTextBox, TextInputLayout critiquesTextInputLayout,
      GridLayout customerFeedbackRating, AppCompatImageView customerFeedbackRating1,
      AppCompatImageView customerFeedbackRating2, AppCompatImageView customerFeedbackRating3,
      AppCompatImageView customerFeedbackRating4, AppCompatImageView customerFeedbackRating5,
      TextView customerFeedbackSubtitle1, TextView customerFeedbackSubtitle2,
      TextView customerFeedbackTitle, CardView ratingCardLayout,
      MaterialButton submitFeedbackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.classFeedbackBottomSheet = classFeedbackBottomSheet;
    this.critiquesCommentsHeader = critiquesCommentsHeader;
    this.critiquesFlowLayout = critiquesFlowLayout;
    this.critiquesHeader = critiquesHeader;
    this.critiquesLayout = critiquesLayout;
    this.critiquesTextBox = critiquesTextBox;
    this.critiquesTextInputLayout = critiquesTextInputLayout;
    this.customerFeedbackRating = customerFeedbackRating;
    this.customerFeedbackRating1 = customerFeedbackRating1;
    this.customerFeedbackRating2 = customerFeedbackRating2;
    this.customerFeedbackRating3 = customerFeedbackRating3;
    this.customerFeedbackRating4 = customerFeedbackRating4;
    this.customerFeedbackRating5 = customerFeedbackRating5;
    this.customerFeedbackSubtitle1 = customerFeedbackSubtitle1;
    this.customerFeedbackSubtitle2 = customerFeedbackSubtitle2;
    this.customerFeedbackTitle = customerFeedbackTitle;
    this.ratingCardLayout = ratingCardLayout;
    this.submitFeedbackButton = submitFeedbackButton;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is stored and when the views
   * refresh; a null model is allowed.
   */
  public abstract void setVm(@Nullable ClassFeedbackVM vm);

  @Nullable
  public ClassFeedbackVM getVm() {
    // Returns the stored reference as is; the result is nullable.
    return mVm;
  }

  @NonNull
  public static ClassFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the deprecated four-argument form with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClassFeedbackFragmentBinding>inflateInternal(inflater, R.layout.class_feedback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ClassFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and the caller must add it to
    // a parent for it to be shown.
    return ViewDataBinding.<ClassFeedbackFragmentBinding>inflateInternal(inflater, R.layout.class_feedback_fragment, null, false, component);
  }

  public static ClassFeedbackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassFeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result to this type for the class_feedback_fragment layout.
    return (ClassFeedbackFragmentBinding)bind(component, view, R.layout.class_feedback_fragment);
  }
}
