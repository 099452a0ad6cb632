/*
 * Declares the six views of layout item_collection_card as public final fields, set once by a
 * constructor that a concrete subclass calls with the views it has found. The static inflate
 * overloads build the view tree through inflateInternal with R.layout.item_collection_card, and
 * the bind overloads wrap a view that already exists. The overloads without a component argument
 * forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_collection_card (ivBackground, rootView, tvCollectionName, tvCollectionTitle, tvCreatedBy, tvDurationAndLevel).
 */
public abstract class ItemCollectionCardBinding extends ViewDataBinding {
  /**
   * Background image of the card; like every field here it is never null once constructed.
   */
  @NonNull
  public final ImageView ivBackground;

  /**
   * The CardView root of the layout, the same view that getRoot returns.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvDurationAndLevel;

  /**
   * Subclasses must pass the views in exactly this parameter order. _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected ItemCollectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, CardView rootView, TextView tvCollectionName,
      TextView tvCollectionTitle, TextView tvCreatedBy, TextView tvDurationAndLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.rootView = rootView;
    this.tvCollectionName = tvCollectionName;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvCreatedBy = tvCreatedBy;
    this.tvDurationAndLevel = tvDurationAndLevel;
  }

  @NonNull
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false, root only supplies layout
    // params, and a null root supplies none.
    return ViewDataBinding.<ItemCollectionCardBinding>inflateInternal(inflater, R.layout.item_collection_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is detached and has no parent layout params;
    // the caller must add it to a container.
    return ViewDataBinding.<ItemCollectionCardBinding>inflateInternal(inflater, R.layout.item_collection_card, null, false, component);
  }

  public static ItemCollectionCardBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_collection_card.
    return (ItemCollectionCardBinding)bind(component, view, R.layout.item_collection_card);
  }
}
