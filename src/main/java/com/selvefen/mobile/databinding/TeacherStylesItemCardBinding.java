/*
 * Binding for teacher_styles_item_card, whose layout gives no view an id, so only the root is
 * exposed, through getRoot(). The inflate overloads create a tree from this layout through
 * inflateInternal, and the bind overloads wrap an existing one; the overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.teacher_styles_item_card (no views with ids).
 */
public abstract class TeacherStylesItemCardBinding extends ViewDataBinding {
  /**
   * No view parameters, since the layout has no views with ids.
   */
  protected TeacherStylesItemCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeacherStylesItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherStylesItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeacherStylesItemCardBinding>inflateInternal(inflater, R.layout.teacher_styles_item_card, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherStylesItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherStylesItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the caller attaches the view.
    return ViewDataBinding.<TeacherStylesItemCardBinding>inflateInternal(inflater, R.layout.teacher_styles_item_card, null, false, component);
  }

  public static TeacherStylesItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherStylesItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (TeacherStylesItemCardBinding)bind(component, view, R.layout.teacher_styles_item_card);
  }
}
