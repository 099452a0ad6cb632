/*
 * Binding entry points for the empty_fragment layout, which exposes no child views and no
 * variables. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component. It then hands off to its deprecated twin, which calls into ViewDataBinding
 * with R.layout.empty_fragment.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public abstract class EmptyFragmentBinding extends ViewDataBinding {
  protected EmptyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static EmptyFragmentBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // The layout id decides which concrete binding comes back. The parent supplies layout
    // parameters, and the inflated root is added to it only when attachToParent is true.
    return ViewDataBinding.<EmptyFragmentBinding>inflateInternal(inflater, R.layout.empty_fragment, parent, attachToParent, component);
  }

  public static EmptyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFragmentBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<EmptyFragmentBinding>inflateInternal(inflater, R.layout.empty_fragment, null, false, component);
  }

  public static EmptyFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFragmentBinding bind(View view, @Nullable Object component) {
    // Looks up the binding for view against empty_fragment and casts it, so view must be the root
    // of that layout.
    return (EmptyFragmentBinding)bind(component, view, R.layout.empty_fragment);
  }
}
