/*
 * Typed handle for the class_details_item_name_and_duration_card layout, exposing its four named
 * TextViews: class type, teacher name, level and duration. Static inflate overloads create the
 * view hierarchy from that layout, while bind attaches to a view already inflated from it.
 * Overloads lacking a component argument pass DataBindingUtil's default component. The concrete
 * subclass supplies the views, which stay fixed for the handle's lifetime.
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

public abstract class ClassDetailsItemNameAndDurationCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order, so the subclass
   * has to reorder the array it collects to match.
   */
  protected ClassDetailsItemNameAndDurationCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClassType, TextView tvDuration, TextView tvLevel,
      TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClassType = tvClassType;
    this.tvDuration = tvDuration;
    this.tvLevel = tvLevel;
    this.tvTeacherName = tvTeacherName;
  }

  @NonNull
  public static ClassDetailsItemNameAndDurationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemNameAndDurationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies the layout parameters for the
    // inflated view.
    return ViewDataBinding.<ClassDetailsItemNameAndDurationCardBinding>inflateInternal(inflater, R.layout.class_details_item_name_and_duration_card, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsItemNameAndDurationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemNameAndDurationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent at all, so the root view gets no parent-derived layout parameters.
    return ViewDataBinding.<ClassDetailsItemNameAndDurationCardBinding>inflateInternal(inflater, R.layout.class_details_item_name_and_duration_card, null, false, component);
  }

  public static ClassDetailsItemNameAndDurationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsItemNameAndDurationCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ClassDetailsItemNameAndDurationCardBinding)bind(component, view, R.layout.class_details_item_name_and_duration_card);
  }
}
