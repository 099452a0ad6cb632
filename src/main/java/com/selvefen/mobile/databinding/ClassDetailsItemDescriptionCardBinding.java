/*
 * Typed handle on the description card layout. It exposes tvDescription so screen code can fill in
 * the text, since the layout binds no variables. The static inflate and bind methods create or
 * attach an instance, and ViewDataBinding supplies the concrete class.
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

/**
 * Binding for R.layout.class_details_item_description_card (tvDescription).
 */
public abstract class ClassDetailsItemDescriptionCardBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * Takes 0 local fields from ClassDetailsItemDescriptionCardBindingImpl.
   */
  protected ClassDetailsItemDescriptionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static ClassDetailsItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view joins root only when attachToRoot is true; otherwise root just shapes its layout
    // parameters.
    return ViewDataBinding.<ClassDetailsItemDescriptionCardBinding>inflateInternal(inflater, R.layout.class_details_item_description_card, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemDescriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the card is returned detached.
    return ViewDataBinding.<ClassDetailsItemDescriptionCardBinding>inflateInternal(inflater, R.layout.class_details_item_description_card, null, false, component);
  }

  public static ClassDetailsItemDescriptionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsItemDescriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of class_details_item_description_card for the cast to succeed.
    return (ClassDetailsItemDescriptionCardBinding)bind(component, view, R.layout.class_details_item_description_card);
  }
}
