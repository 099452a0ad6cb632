/*
 * Typed handle on the class collection fragment layout, which exposes no views or variables. The
 * static inflate and bind methods only create or attach an instance; ViewDataBinding supplies the
 * concrete class for that layout.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.class_collection_fragment (no views with ids).
 */
public abstract class ClassCollectionFragmentBinding extends ViewDataBinding {
  /**
   * ClassCollectionFragmentBindingImpl passes 0 local fields, since nothing is observed.
   */
  protected ClassCollectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ClassCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, or null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ClassCollectionFragmentBinding>inflateInternal(inflater, R.layout.class_collection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ClassCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view stays detached.
    return ViewDataBinding.<ClassCollectionFragmentBinding>inflateInternal(inflater, R.layout.class_collection_fragment, null, false, component);
  }

  public static ClassCollectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassCollectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of class_collection_fragment for the cast to hold.
    return (ClassCollectionFragmentBinding)bind(component, view, R.layout.class_collection_fragment);
  }
}
