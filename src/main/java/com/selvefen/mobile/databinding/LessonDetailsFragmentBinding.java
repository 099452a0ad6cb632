/*
 * Gives typed ways to inflate or attach the lesson_details_fragment layout through the data
 * binding runtime. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its twin that takes one. That twin hands
 * the component and R.layout.lesson_details_fragment to ViewDataBinding. The layout exposes no
 * view fields, so callers reach the inflated tree through getRoot().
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
 * Binding for R.layout.lesson_details_fragment (no views with ids).
 */
public abstract class LessonDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Subclasses pass through the binding component, the inflated root and their count of observed
   * local fields; this class keeps no state of its own.
   */
  protected LessonDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LessonDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lends its layout params to the inflated view,
    // but the view comes back unattached.
    return ViewDataBinding.<LessonDetailsFragmentBinding>inflateInternal(inflater, R.layout.lesson_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LessonDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied, so use the
    // ViewGroup overload when they matter.
    return ViewDataBinding.<LessonDetailsFragmentBinding>inflateInternal(inflater, R.layout.lesson_details_fragment, null, false, component);
  }

  public static LessonDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the runtime yields a binding of another type for this
    // view.
    return (LessonDetailsFragmentBinding)bind(component, view, R.layout.lesson_details_fragment);
  }
}
