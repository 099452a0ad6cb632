/*
 * Declares the background view, image and title of the search group layout and the static
 * factories that build a binding for it. The inflate overloads all reach inflateInternal with
 * R.layout.item_search_group. The bind overloads reach the parent's bind with that id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_search_group (backgroundView, imageView, titleTextView).
 */
public abstract class ItemSearchGroupBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * super stores the root and field count before the three fields are assigned.
   */
  protected ItemSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ImageView imageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGroupBinding>inflateInternal(inflater, R.layout.item_search_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the item detached and without parent layout parameters.
    return ViewDataBinding.<ItemSearchGroupBinding>inflateInternal(inflater, R.layout.item_search_group, null, false, component);
  }

  public static ItemSearchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so the cast matches the parent's result.
    return (ItemSearchGroupBinding)bind(component, view, R.layout.item_search_group);
  }
}
