/*
 * Declares the binding type for home_view_pager, which carries no view fields, and the static ways
 * to get one. Each overload without a component fetches DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated sibling. Every path ends in inflateInternal or ViewDataBinding.bind
 * with R.layout.home_view_pager and returns the concrete subclass the library picks for that
 * layout.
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
 * Binding for R.layout.home_view_pager (no views with ids).
 */
public abstract class HomeViewPagerBinding extends ViewDataBinding {
  protected HomeViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeViewPagerBinding>inflateInternal(inflater, R.layout.home_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<HomeViewPagerBinding>inflateInternal(inflater, R.layout.home_view_pager, null, false, component);
  }

  public static HomeViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_view_pager layout for this cast to hold.
    return (HomeViewPagerBinding)bind(component, view, R.layout.home_view_pager);
  }
}
