/*
 * Wraps the class_details_item_icons_card layout in a typed handle whose one named child is a
 * RecyclerView. Callers either inflate the layout through a static inflate overload or attach to a
 * view already inflated from it through bind. Both routes return a concrete subclass holding the
 * same list reference. Overloads without a component argument fill in the DataBindingUtil default
 * component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvefen.mobile.R;

public abstract class ClassDetailsItemIconsCardBinding extends ViewDataBinding {
  /**
   * The RecyclerView found under R.id.list, assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView list;

  protected ClassDetailsItemIconsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ClassDetailsItemIconsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemIconsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, and both name the same
    // layout resource.
    return ViewDataBinding.<ClassDetailsItemIconsCardBinding>inflateInternal(inflater, R.layout.class_details_item_icons_card, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsItemIconsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemIconsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClassDetailsItemIconsCardBinding>inflateInternal(inflater, R.layout.class_details_item_icons_card, null, false, component);
  }

  public static ClassDetailsItemIconsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsItemIconsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClassDetailsItemIconsCardBinding)bind(component, view, R.layout.class_details_item_icons_card);
  }
}
