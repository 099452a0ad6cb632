/*
 * Exposes the backgroundImageView image and the btLogin button of item_title_login and creates
 * bindings for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload in ViewDataBinding.bind, both with R.layout.item_title_login. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass locates both
 * views and supplies them to the protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_title_login (backgroundImageView, btLogin).
 */
public abstract class ItemTitleLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final MaterialButton btLogin;

  /**
   * Parameter order is the image first, then the button; the two differ in type, so a swap fails
   * to compile rather than mixing up the fields.
   */
  protected ItemTitleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, MaterialButton btLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.btLogin = btLogin;
  }

  @NonNull
  public static ItemTitleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new tree becomes a child of root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ItemTitleLoginBinding>inflateInternal(inflater, R.layout.item_title_login, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ItemTitleLoginBinding>inflateInternal(inflater, R.layout.item_title_login, null, false, component);
  }

  public static ItemTitleLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTitleLoginBinding)bind(component, view, R.layout.item_title_login);
  }
}
