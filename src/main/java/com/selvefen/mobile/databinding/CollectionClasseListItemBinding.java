/*
 * Exposes four ImageViews, three TextViews and the root LinearLayout of
 * collection_classe_list_item as public fields. Static factories inflate that layout or bind a
 * view already inflated from it. Factories without a component argument pass DataBindingUtil's
 * default component to their deprecated twins, which delegate to ViewDataBinding. The concrete
 * subclass resolves the views and hands them to the constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.collection_classe_list_item (ivAudioBackgroundImage, ivAudioImage, ivImage, ivMore, rootView, tvDescription, tvDurationAndLevel, tvTitle).
 */
public abstract class CollectionClasseListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudioBackgroundImage;

  @NonNull
  public final ImageView ivAudioImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMore;

  /**
   * The subclass passes slot 0 of its mapped array here, which is the layout's root view, so this
   * is the same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDurationAndLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order. Several of them share a type, so passing them in the
   * wrong order would still compile but would store the wrong views.
   */
  protected CollectionClasseListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAudioBackgroundImage, ImageView ivAudioImage,
      ImageView ivImage, ImageView ivMore, LinearLayout rootView, TextView tvDescription,
      TextView tvDurationAndLevel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioBackgroundImage = ivAudioBackgroundImage;
    this.ivAudioImage = ivAudioImage;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvDurationAndLevel = tvDurationAndLevel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CollectionClasseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root, and adds the row to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionClasseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates both inflation and creation of the binding to ViewDataBinding for
    // R.layout.collection_classe_list_item.
    return ViewDataBinding.<CollectionClasseListItemBinding>inflateInternal(inflater, R.layout.collection_classe_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionClasseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionClasseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller is responsible for adding the
    // returned root to a container.
    return ViewDataBinding.<CollectionClasseListItemBinding>inflateInternal(inflater, R.layout.collection_classe_list_item, null, false, component);
  }

  public static CollectionClasseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionClasseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding finds or creates for view with this layout id.
    return (CollectionClasseListItemBinding)bind(component, view, R.layout.collection_classe_list_item);
  }
}
