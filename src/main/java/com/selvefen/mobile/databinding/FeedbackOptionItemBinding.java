/*
 * Entry points for feedback_option_item, a layout whose single exposed child is a MaterialButton.
 * Inflating or binding produces the concrete subclass for that layout, which passes the button to
 * the protected constructor. The overloads without a component look up DataBindingUtil's default
 * component and forward to the deprecated ones that take it.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.google.android.material.button.MaterialButton;

public abstract class FeedbackOptionItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same button for the whole life
   * of this binding.
   */
  @NonNull
  public final MaterialButton feedbackOptionButton;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The button is the
   * view the subclass found by its id.
   */
  protected FeedbackOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton feedbackOptionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackOptionButton = feedbackOptionButton;
  }

  public static FeedbackOptionItemBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionItemBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates feedback_option_item and returns the binding for its root. When attachToParent is
    // false, the parent only lends layout parameters.
    return ViewDataBinding.<FeedbackOptionItemBinding>inflateInternal(inflater, R.layout.feedback_option_item, parent, attachToParent, component);
  }

  public static FeedbackOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionItemBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and a false attach flag, so the row's root comes back unattached.
    return ViewDataBinding.<FeedbackOptionItemBinding>inflateInternal(inflater, R.layout.feedback_option_item, null, false, component);
  }

  public static FeedbackOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of feedback_option_item. Data binding looks up the binding
    // class from the layout id given here.
    return (FeedbackOptionItemBinding)bind(component, view, R.layout.feedback_option_item);
  }
}
