/*
 * Exposes the dots ImageView, the appcompat Toolbar and the tvTitle TextView of
 * collection_details_title_item. Static factories inflate that layout or bind a view already
 * inflated from it. Factories without a component forward DataBindingUtil's default component to
 * deprecated overloads, and those delegate to ViewDataBinding. The concrete subclass resolves the
 * views and passes them in.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.collection_details_title_item (dots, toolbar, tvTitle).
 */
public abstract class CollectionDetailsTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dots;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order. Each view has a different type, so an argument in
   * the wrong position would not compile.
   */
  protected CollectionDetailsTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dots, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dots = dots;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CollectionDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionDetailsTitleItemBinding>inflateInternal(inflater, R.layout.collection_details_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must add the returned root to a container.
    return ViewDataBinding.<CollectionDetailsTitleItemBinding>inflateInternal(inflater, R.layout.collection_details_title_item, null, false, component);
  }

  public static CollectionDetailsTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionDetailsTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on view if there is one; otherwise it creates one.
    return (CollectionDetailsTitleItemBinding)bind(component, view, R.layout.collection_details_title_item);
  }
}
