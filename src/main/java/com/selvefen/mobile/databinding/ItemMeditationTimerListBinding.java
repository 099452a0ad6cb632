/*
 * Declares the three view references of the meditation timer list item layout and the static ways
 * to get a concrete binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.item_meditation_timer_list, and both bind overloads end in the parent's bind with the
 * same layout id. Callers therefore get a ready binding without naming the implementation class.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_meditation_timer_list (deleteButton, timerDescription, timerTitle).
 */
public abstract class ItemMeditationTimerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView timerDescription;

  @NonNull
  public final TextView timerTitle;

  /**
   * Called by the implementation class once it has located the views; the parent stores the root
   * and field count before the three fields are set.
   */
  protected ItemMeditationTimerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteButton, TextView timerDescription,
      TextView timerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.timerDescription = timerDescription;
    this.timerTitle = timerTitle;
  }

  @NonNull
  public static ItemMeditationTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new item root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeditationTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeditationTimerListBinding>inflateInternal(inflater, R.layout.item_meditation_timer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeditationTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload because that is the one that takes the component
    // argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeditationTimerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the item root is not attached and gets no layout
    // parameters from a parent; the caller must add it.
    return ViewDataBinding.<ItemMeditationTimerListBinding>inflateInternal(inflater, R.layout.item_meditation_timer_list, null, false, component);
  }

  public static ItemMeditationTimerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeditationTimerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding type the parent builds.
    return (ItemMeditationTimerListBinding)bind(component, view, R.layout.item_meditation_timer_list);
  }
}
