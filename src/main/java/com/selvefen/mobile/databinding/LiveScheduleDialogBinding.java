/*
 * Gives typed access to the seven views of the live_schedule_dialog layout: two calendar buttons,
 * a calendar list, a close icon, a list of lives, an empty-state text and a month label.
 * Subclasses pass all seven views, already cast, into one constructor that stores them in final
 * fields. The static inflate and bind overloads create instances through ViewDataBinding. Those
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to those that take
 * one, which pass R.layout.live_schedule_dialog.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.live_schedule_dialog (calendarNextButton, calendarPrevButton, calendarRecyclerView, ivClose, rvLives, tvNoClasses, txtCurrentMonth).
 */
public abstract class LiveScheduleDialogBinding extends ViewDataBinding {
  /**
   * Mapped from the id calendar_next_button.
   */
  @NonNull
  public final Button calendarNextButton;

  /**
   * Mapped from the id calendar_prev_button.
   */
  @NonNull
  public final Button calendarPrevButton;

  /**
   * Mapped from the id calendar_recycler_view; it is separate from rvLives.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  /**
   * Mapped from the id ivClose.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The second list in the dialog, mapped from the id rvLives.
   */
  @NonNull
  public final RecyclerView rvLives;

  /**
   * Mapped from the id tvNoClasses.
   */
  @NonNull
  public final TextView tvNoClasses;

  /**
   * Mapped from the id txt_current_month.
   */
  @NonNull
  public final TextView txtCurrentMonth;

  /**
   * Arguments follow the field order, not the order of the views in the layout; a subclass must
   * pass them in exactly this sequence, because two Buttons, two RecyclerViews and two TextViews
   * share types and the compiler would not catch a swap.
   */
  protected LiveScheduleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button calendarNextButton, Button calendarPrevButton, RecyclerView calendarRecyclerView,
      ImageView ivClose, RecyclerView rvLives, TextView tvNoClasses, TextView txtCurrentMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarNextButton = calendarNextButton;
    this.calendarPrevButton = calendarPrevButton;
    this.calendarRecyclerView = calendarRecyclerView;
    this.ivClose = ivClose;
    this.rvLives = rvLives;
    this.tvNoClasses = tvNoClasses;
    this.txtCurrentMonth = txtCurrentMonth;
  }

  @NonNull
  public static LiveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the dialog content to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveScheduleDialogBinding>inflateInternal(inflater, R.layout.live_schedule_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LiveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveScheduleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<LiveScheduleDialogBinding>inflateInternal(inflater, R.layout.live_schedule_dialog, null, false, component);
  }

  public static LiveScheduleDialogBinding bind(@NonNull View view) {
    // Expects the root of an inflated live_schedule_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveScheduleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the runtime returns a binding of another type.
    return (LiveScheduleDialogBinding)bind(component, view, R.layout.live_schedule_dialog);
  }
}
