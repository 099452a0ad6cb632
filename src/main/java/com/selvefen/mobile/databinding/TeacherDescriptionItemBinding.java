/*
 * Gives typed access to the single view with an id, tvBigDescription, in the
 * teacher_description_item layout, set once by a concrete subclass. The inflate overloads create a
 * tree from this layout through inflateInternal, and the bind overloads wrap an existing one. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.teacher_description_item (tvBigDescription).
 */
public abstract class TeacherDescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBigDescription;

  /**
   * Subclasses pass the one view found by id.
   */
  protected TeacherDescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBigDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBigDescription = tvBigDescription;
  }

  @NonNull
  public static TeacherDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeacherDescriptionItemBinding>inflateInternal(inflater, R.layout.teacher_description_item, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller must add the returned view to one.
    return ViewDataBinding.<TeacherDescriptionItemBinding>inflateInternal(inflater, R.layout.teacher_description_item, null, false, component);
  }

  public static TeacherDescriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherDescriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (TeacherDescriptionItemBinding)bind(component, view, R.layout.teacher_description_item);
  }
}
