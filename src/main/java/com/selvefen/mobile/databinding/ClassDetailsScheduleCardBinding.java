/*
 * Typed handle for the class_details_schedule_card layout, exposing a teacher avatar ImageView and
 * three TextViews for favorites, more and schedule. Static inflate overloads build the views from
 * that layout, and bind wraps a view already inflated from it. Overloads lacking a component
 * argument use DataBindingUtil's default component. The concrete subclass supplies the view
 * references.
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

public abstract class ClassDetailsScheduleCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Takes the views in alphabetical field order, so the subclass maps id slots onto these
   * parameters rather than passing them in layout order.
   */
  protected ClassDetailsScheduleCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTeacherAvatar, TextView tvFavorites, TextView tvMore,
      TextView tvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvFavorites = tvFavorites;
    this.tvMore = tvMore;
    this.tvSchedule = tvSchedule;
  }

  @NonNull
  public static ClassDetailsScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and no layout parameters are derived from a
    // parent.
    return ViewDataBinding.<ClassDetailsScheduleCardBinding>inflateInternal(inflater, R.layout.class_details_schedule_card, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClassDetailsScheduleCardBinding>inflateInternal(inflater, R.layout.class_details_schedule_card, null, false, component);
  }

  public static ClassDetailsScheduleCardBinding bind(@NonNull View view) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsScheduleCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ClassDetailsScheduleCardBinding)bind(component, view, R.layout.class_details_schedule_card);
  }
}
