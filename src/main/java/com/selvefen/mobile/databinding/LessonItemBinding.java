/*
 * Gives typed ways to inflate or attach the lesson_item layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one. Those pass
 * R.layout.lesson_item to ViewDataBinding.inflateInternal or bind. No view fields are exposed; the
 * inflated tree is reached through getRoot().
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
 * Binding for R.layout.lesson_item (no views with ids).
 */
public abstract class LessonItemBinding extends ViewDataBinding {
  /**
   * The constructor only passes its arguments to ViewDataBinding; the class holds no fields.
   */
  protected LessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only sized by its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, null, false, component);
  }

  public static LessonItemBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated lesson_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another type for this view makes the cast throw ClassCastException.
    return (LessonItemBinding)bind(component, view, R.layout.lesson_item);
  }
}
