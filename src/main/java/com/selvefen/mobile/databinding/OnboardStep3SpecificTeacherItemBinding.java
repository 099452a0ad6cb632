/*
 * Holds typed handles to the views of one specific-teacher list item: an image and two text views.
 * The static methods inflate the item layout or bind to a view already inflated from it. All of
 * them pass the same layout id to the base class. The non-deprecated forms supply the default
 * binding component.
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

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step3_specific_teacher_item (teacherImageView, teacherSubtitle, teacherTitle).
 */
public abstract class OnboardStep3SpecificTeacherItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teacherImageView;

  @NonNull
  public final TextView teacherSubtitle;

  @NonNull
  public final TextView teacherTitle;

  /**
   * The views are passed in field-name order: image, subtitle, title. The subclass must match this
   * order when it passes its mapped views, or the fields are swapped.
   */
  protected OnboardStep3SpecificTeacherItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView teacherImageView, TextView teacherSubtitle,
      TextView teacherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teacherImageView = teacherImageView;
    this.teacherSubtitle = teacherSubtitle;
    this.teacherTitle = teacherTitle;
  }

  /**
   * Passing a parent with attachToRoot false gives the item correct layout parameters without
   * adding it to the parent. Passing true adds it at once.
   */
  @NonNull
  public static OnboardStep3SpecificTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3SpecificTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3SpecificTeacherItemBinding>inflateInternal(inflater, R.layout.onboard_step3_specific_teacher_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the item's root gets no parent layout parameters until a container adds it.
   */
  @NonNull
  public static OnboardStep3SpecificTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3SpecificTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3SpecificTeacherItemBinding>inflateInternal(inflater, R.layout.onboard_step3_specific_teacher_item, null, false, component);
  }

  /**
   * Wraps an already inflated item view. The result is cast to this type.
   */
  public static OnboardStep3SpecificTeacherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep3SpecificTeacherItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardStep3SpecificTeacherItemBinding)bind(component, view, R.layout.onboard_step3_specific_teacher_item);
  }
}
