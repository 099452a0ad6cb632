/*
 * Base binding for the class_fragment layout, which exposes no views and holds only a view model.
 * The inflate overloads create the layout and its binding, and bind attaches to a view already
 * inflated from it. The forms without a component fall back to DataBindingUtil's default one, and
 * a subclass supplies setVm.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.user.ClassFragmentVM;

public abstract class ClassFragmentBinding extends ViewDataBinding {
  /**
   * Written through setVm and returned by getVm, this stays null until a view model is set.
   */
  @Bindable
  protected ClassFragmentVM mVm;

  protected ClassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setVm(@Nullable ClassFragmentVM vm);

  @Nullable
  public ClassFragmentVM getVm() {
    return mVm;
  }

  /**
   * attachToParent decides whether the new root is added to parent, and parent may be null.
   */
  @NonNull
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ClassFragmentBinding>inflateInternal(inflater, com.selvefen.mobile.R.layout.class_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClassFragmentBinding>inflateInternal(inflater, com.selvefen.mobile.R.layout.class_fragment, null, false, component);
  }

  /**
   * The view must be the root of a class_fragment hierarchy, and the result is cast to this type.
   */
  public static ClassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClassFragmentBinding)bind(component, view, com.selvefen.mobile.R.layout.class_fragment);
  }
}
