/*
 * Gives typed access to the two TextViews of the level_big_details_item_header layout, title and
 * tvBigDescription. Subclasses pass both views into the constructor, which stores them in final
 * fields. The static inflate and bind overloads build instances through ViewDataBinding. Overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to those that take
 * one, which pass R.layout.level_big_details_item_header.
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

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.level_big_details_item_header (title, tvBigDescription).
 */
public abstract class LevelBigDetailsItemHeaderBinding extends ViewDataBinding {
  /**
   * The view with id title, looked up once when the binding is built.
   */
  @NonNull
  public final TextView title;

  /**
   * The view with id tvBigDescription, also set once at construction.
   */
  @NonNull
  public final TextView tvBigDescription;

  /**
   * The subclass supplies both TextViews already cast from the mapped bindings array, in the order
   * title, then tvBigDescription.
   */
  protected LevelBigDetailsItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView tvBigDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvBigDescription = tvBigDescription;
  }

  @NonNull
  public static LevelBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated header to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LevelBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LevelBigDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.level_big_details_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static LevelBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LevelBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes from the XML are not applied.
    return ViewDataBinding.<LevelBigDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.level_big_details_item_header, null, false, component);
  }

  public static LevelBigDetailsItemHeaderBinding bind(@NonNull View view) {
    // Expects the root of an inflated level_big_details_item_header layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelBigDetailsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the runtime returns a binding of another type.
    return (LevelBigDetailsItemHeaderBinding)bind(component, view, R.layout.level_big_details_item_header);
  }
}
