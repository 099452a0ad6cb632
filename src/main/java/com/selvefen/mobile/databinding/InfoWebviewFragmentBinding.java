/*
 * Declares the binding type for info_webview_fragment and its factory methods; the type exposes no
 * views of its own. The component-free inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call inflateInternal or
 * ViewDataBinding.bind with R.layout.info_webview_fragment and cast the concrete binding the
 * library builds.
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
 * Binding for R.layout.info_webview_fragment (no views with ids).
 */
public abstract class InfoWebviewFragmentBinding extends ViewDataBinding {
  protected InfoWebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the observed-field count reaches the parent; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InfoWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the new
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfoWebviewFragmentBinding>inflateInternal(inflater, R.layout.info_webview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InfoWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InfoWebviewFragmentBinding>inflateInternal(inflater, R.layout.info_webview_fragment, null, false, component);
  }

  public static InfoWebviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoWebviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from info_webview_fragment; the result is cast to this type.
    return (InfoWebviewFragmentBinding)bind(component, view, R.layout.info_webview_fragment);
  }
}
