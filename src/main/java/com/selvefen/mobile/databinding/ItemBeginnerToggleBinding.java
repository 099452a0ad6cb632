/*
 * Declares the binding type for item_beginner_toggle with one view, swSwitcher, stored by the
 * protected constructor. The static inflate overloads create the layout from
 * R.layout.item_beginner_toggle, and the bind overloads wrap an existing root. Variants without a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating to the deprecated
 * forms.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_beginner_toggle (swSwitcher).
 */
public abstract class ItemBeginnerToggleBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat swSwitcher;

  /**
   * swSwitcher arrives already cast by the subclass, from slot 1 of its bindings array.
   */
  protected ItemBeginnerToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat swSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swSwitcher = swSwitcher;
  }

  @NonNull
  public static ItemBeginnerToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeginnerToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBeginnerToggleBinding>inflateInternal(inflater, R.layout.item_beginner_toggle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBeginnerToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeginnerToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is returned detached.
    return ViewDataBinding.<ItemBeginnerToggleBinding>inflateInternal(inflater, R.layout.item_beginner_toggle, null, false, component);
  }

  public static ItemBeginnerToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeginnerToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from item_beginner_toggle gives a binding of this type to cast.
    return (ItemBeginnerToggleBinding)bind(component, view, R.layout.item_beginner_toggle);
  }
}
