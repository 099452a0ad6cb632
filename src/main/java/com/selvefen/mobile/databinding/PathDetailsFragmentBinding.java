/*
 * Holds typed handles to the path details screen: a close icon, a title, an intensity control, a
 * class count, a description and a list. The static methods either inflate the layout or bind to a
 * view already inflated from it. They all hand the same layout id to the base class. The
 * non-deprecated overloads supply the default binding component.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.path_details_fragment (close, recyclerView, tvClassesCount, tvDescription, tvIntensity, tvTitle).
 */
public abstract class PathDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClassesCount;

  /**
   * Typed as AppCompatTextView rather than plain TextView, so the AppCompat text API is available
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Despite the tv prefix, this field is a MaterialButton, so it has button features such as icons
   * and strokes.
   */
  @NonNull
  public final MaterialButton tvIntensity;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters are in field-name order, from close to tvTitle. A subclass must pass its mapped
   * views in the same order.
   */
  protected PathDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RecyclerView recyclerView, TextView tvClassesCount,
      AppCompatTextView tvDescription, MaterialButton tvIntensity, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerView = recyclerView;
    this.tvClassesCount = tvClassesCount;
    this.tvDescription = tvDescription;
    this.tvIntensity = tvIntensity;
    this.tvTitle = tvTitle;
  }

  /**
   * root gives layout parameters. The view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static PathDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PathDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PathDetailsFragmentBinding>inflateInternal(inflater, R.layout.path_details_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters.
   */
  @NonNull
  public static PathDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PathDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PathDetailsFragmentBinding>inflateInternal(inflater, R.layout.path_details_fragment, null, false, component);
  }

  /**
   * Finds or creates the binding for an already inflated view of this layout and casts it to this
   * type.
   */
  public static PathDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PathDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PathDetailsFragmentBinding)bind(component, view, R.layout.path_details_fragment);
  }
}
