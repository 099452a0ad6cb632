/*
 * Gives typed access to the MaterialButton, ImageView and two TextViews of
 * collection_details_description_item. Static factories inflate that layout or bind a view already
 * inflated from it. Factories without a component argument pass DataBindingUtil's default
 * component on to their deprecated overloads, which call ViewDataBinding to inflate the layout or
 * look up the binding. The concrete subclass supplies the resolved views through the protected
 * constructor.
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

import com.google.android.material.button.MaterialButton;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.collection_details_description_item (btSave, ivImage, tvDescription, tvDetails).
 */
public abstract class CollectionDetailsDescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetails;

  /**
   * Parameters are in alphabetical order. tvDescription and tvDetails share a type, so swapping
   * them would compile but would bind the wrong views.
   */
  protected CollectionDetailsDescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btSave, ImageView ivImage, TextView tvDescription,
      TextView tvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSave = btSave;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvDetails = tvDetails;
  }

  @NonNull
  public static CollectionDetailsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root, and attaches to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionDetailsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated; the generic argument only sets the type of
    // the result.
    return ViewDataBinding.<CollectionDetailsDescriptionItemBinding>inflateInternal(inflater, R.layout.collection_details_description_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionDetailsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionDetailsDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<CollectionDetailsDescriptionItemBinding>inflateInternal(inflater, R.layout.collection_details_description_item, null, false, component);
  }

  public static CollectionDetailsDescriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionDetailsDescriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on view if one is present; otherwise it creates one from this
    // layout id.
    return (CollectionDetailsDescriptionItemBinding)bind(component, view, R.layout.collection_details_description_item);
  }
}
