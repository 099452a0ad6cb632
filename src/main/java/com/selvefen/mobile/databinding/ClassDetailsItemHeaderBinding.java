/*
 * Typed handle on the class details header layout, exposing its title text view for screen code to
 * fill, since the layout has no variables. The static inflate and bind methods create or attach an
 * instance; ViewDataBinding supplies the concrete class for that layout.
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
 * Binding for R.layout.class_details_item_header (title).
 */
public abstract class ClassDetailsItemHeaderBinding extends ViewDataBinding {
  /**
   * The view with id title in the layout, assigned once in the constructor.
   */
  @NonNull
  public final TextView title;

  /**
   * _localFieldCount comes from the concrete subclass.
   */
  protected ClassDetailsItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ClassDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the header stays detached.
    return ViewDataBinding.<ClassDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.class_details_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ClassDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the header is returned detached.
    return ViewDataBinding.<ClassDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.class_details_item_header, null, false, component);
  }

  public static ClassDetailsItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must be the root of class_details_item_header.
    return (ClassDetailsItemHeaderBinding)bind(component, view, R.layout.class_details_item_header);
  }
}
