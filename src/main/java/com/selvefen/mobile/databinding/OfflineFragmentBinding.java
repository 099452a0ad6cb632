/*
 * Exposes the two id-bearing views of the offline layout as final fields, with static factories
 * that either inflate that layout or bind to a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.offline_fragment, and each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent(). A concrete
 * subclass fills the fields once through the protected constructor, so callers only read them.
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

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.offline_fragment (btTryAgain, btViewDownloaded).
 */
public abstract class OfflineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btTryAgain;

  @NonNull
  public final TextView btViewDownloaded;

  /**
   * Stores the views the subclass has already located; _localFieldCount goes unchanged to the
   * ViewDataBinding constructor.
   */
  protected OfflineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btTryAgain, TextView btViewDownloaded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btTryAgain = btTryAgain;
    this.btViewDownloaded = btViewDownloaded;
  }

  @NonNull
  public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfflineFragmentBinding>inflateInternal(inflater, R.layout.offline_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root is attached to nothing and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OfflineFragmentBinding>inflateInternal(inflater, R.layout.offline_fragment, null, false, component);
  }

  public static OfflineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an offline_fragment layout; if the binding found for it is of
    // another class, this cast throws ClassCastException.
    return (OfflineFragmentBinding)bind(component, view, R.layout.offline_fragment);
  }
}
