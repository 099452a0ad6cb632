/*
 * Exposes the background image, title, description and button views of item_empty_classes as final
 * fields, set once by the constructor that a concrete subclass calls. The static inflate overloads
 * create the view tree from R.layout.item_empty_classes and return its binding, and bind attaches
 * to an existing view. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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
 * Binding for R.layout.item_empty_classes (ivBackground, tvButton, tvDescription, tvTitle).
 */
public abstract class ItemEmptyClassesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run ivBackground, tvButton, tvDescription, tvTitle, which is not the layout order.
   * Subclasses must pass the views in this order.
   */
  protected ItemEmptyClassesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, TextView tvButton, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.tvButton = tvButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemEmptyClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ItemEmptyClassesBinding>inflateInternal(inflater, R.layout.item_empty_classes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout params are derived and nothing is attached.
    return ViewDataBinding.<ItemEmptyClassesBinding>inflateInternal(inflater, R.layout.item_empty_classes, null, false, component);
  }

  public static ItemEmptyClassesBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyClassesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view cast to this type. view is expected to be the root of
    // item_empty_classes.
    return (ItemEmptyClassesBinding)bind(component, view, R.layout.item_empty_classes);
  }
}
