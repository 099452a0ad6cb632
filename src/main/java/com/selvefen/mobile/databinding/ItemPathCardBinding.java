/*
 * Declares the background image and the two collection text views of the path card layout, plus
 * static factories that inflate or bind that layout. The inflate overloads funnel into
 * inflateInternal with R.layout.item_path_card. The bind overloads go to the parent's bind with
 * the same id. Versions without a component use DataBindingUtil.getDefaultComponent(), so callers
 * normally need none.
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
 * Binding for R.layout.item_path_card (ivBackground, tvCollectionName, tvCollectionTitle).
 */
public abstract class ItemPathCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvCollectionTitle;

  /**
   * The implementation passes the views it found; super runs first so the root and field count are
   * stored before the fields are set.
   */
  protected ItemPathCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, TextView tvCollectionName, TextView tvCollectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.tvCollectionName = tvCollectionName;
    this.tvCollectionTitle = tvCollectionTitle;
  }

  @NonNull
  public static ItemPathCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPathCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPathCardBinding>inflateInternal(inflater, R.layout.item_path_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPathCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPathCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the card detached, and its root gets no parent
    // layout parameters.
    return ViewDataBinding.<ItemPathCardBinding>inflateInternal(inflater, R.layout.item_path_card, null, false, component);
  }

  public static ItemPathCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPathCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type the parent creates, which makes the downcast hold.
    return (ItemPathCardBinding)bind(component, view, R.layout.item_path_card);
  }
}
