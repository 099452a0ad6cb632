/*
 * Gives typed access to ivBackground and tvTitle in the teacher_styles_item_details layout,
 * through final fields that a concrete subclass sets once in its constructor. The inflate
 * overloads create a tree from this layout through the library's inflateInternal, and the bind
 * overloads wrap one already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path reaches the library
 * with this layout id.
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
 * Binding for R.layout.teacher_styles_item_details (ivBackground, tvTitle).
 */
public abstract class TeacherStylesItemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the two views found by id, in alphabetical order of the parameter names.
   */
  protected TeacherStylesItemDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackground, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TeacherStylesItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters for the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherStylesItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeacherStylesItemDetailsBinding>inflateInternal(inflater, R.layout.teacher_styles_item_details, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherStylesItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherStylesItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root's layout attributes are not resolved and the caller must add
    // the view to a parent.
    return ViewDataBinding.<TeacherStylesItemDetailsBinding>inflateInternal(inflater, R.layout.teacher_styles_item_details, null, false, component);
  }

  public static TeacherStylesItemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherStylesItemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a plain ViewDataBinding; this cast assumes the view was inflated from
    // this layout.
    return (TeacherStylesItemDetailsBinding)bind(component, view, R.layout.teacher_styles_item_details);
  }
}
