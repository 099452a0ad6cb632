/*
 * An abstract binding for the weekly goal row that holds its ProgressBar and description TextView
 * as fields set once in the constructor. Callers get an instance from the static inflate
 * overloads, which inflate R.layout.weekly_goal_item, or from bind when the view is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component on
 * to the deprecated ones, which call ViewDataBinding directly.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.weekly_goal_item (progress, tvDescription).
 */
public abstract class WeeklyGoalItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDescription;

  protected WeeklyGoalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvDescription) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static WeeklyGoalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeeklyGoalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<WeeklyGoalItemBinding>inflateInternal(inflater, R.layout.weekly_goal_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeeklyGoalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeeklyGoalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters apply.
    return ViewDataBinding.<WeeklyGoalItemBinding>inflateInternal(inflater, R.layout.weekly_goal_item, null, false, component);
  }

  public static WeeklyGoalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeeklyGoalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a weekly_goal_item layout.
    return (WeeklyGoalItemBinding)bind(component, view, R.layout.weekly_goal_item);
  }
}
