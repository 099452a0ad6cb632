/*
 * Exposes the rgTimer radio group and five radio buttons, rb10, rb15, rb30, rb45 and rb60, from
 * item_timer_filter, and creates bindings for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both with
 * R.layout.item_timer_filter. The shorter forms fill in DataBindingUtil.getDefaultComponent(). The
 * concrete subclass locates the six views and passes them to the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_timer_filter (rb10, rb15, rb30, rb45, rb60, rgTimer).
 */
public abstract class ItemTimerFilterBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb15;

  @NonNull
  public final RadioButton rb30;

  @NonNull
  public final RadioButton rb45;

  @NonNull
  public final RadioButton rb60;

  @NonNull
  public final RadioGroup rgTimer;

  /**
   * Takes the five buttons first, rb10 through rb60, then rgTimer. The buttons share one type, so
   * passing them out of order still compiles but binds each field to the wrong view.
   */
  protected ItemTimerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rb10, RadioButton rb15, RadioButton rb30, RadioButton rb45, RadioButton rb60,
      RadioGroup rgTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rb10 = rb10;
    this.rb15 = rb15;
    this.rb30 = rb30;
    this.rb45 = rb45;
    this.rb60 = rb60;
    this.rgTimer = rgTimer;
  }

  @NonNull
  public static ItemTimerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root, if given, only lends layout parameters.
    return ViewDataBinding.<ItemTimerFilterBinding>inflateInternal(inflater, R.layout.item_timer_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root carries no parent layout
    // parameters.
    return ViewDataBinding.<ItemTimerFilterBinding>inflateInternal(inflater, R.layout.item_timer_filter, null, false, component);
  }

  public static ItemTimerFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimerFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimerFilterBinding)bind(component, view, R.layout.item_timer_filter);
  }
}
