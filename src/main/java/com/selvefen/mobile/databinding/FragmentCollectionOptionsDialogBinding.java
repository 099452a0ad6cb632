/*
 * Typed handle on fragment_collection_options_dialog: sixteen final view references, filled once
 * by the protected constructor. They are five ImageViews, nine TextViews, a LinearLayoutCompat and
 * a FlexboxLayout. Callers reach the layout through the static inflate and bind methods. Those
 * without a component fetch DataBindingUtil's default one and delegate to the deprecated
 * overloads, which pass R.layout.fragment_collection_options_dialog so the matching concrete
 * subclass is built. The class declares no bindable fields.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class FragmentCollectionOptionsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirstUserBackgroundImage;

  @NonNull
  public final ImageView ivFourthUserBackgroundImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSecondUserBackgroundImage;

  @NonNull
  public final ImageView ivThirdUserBackgroundImage;

  /**
   * The concrete class fills this from array slot 2, which it locates by a layout binding tag
   * rather than by a view id, and then clears that tag.
   */
  @NonNull
  public final LinearLayoutCompat saveCollectionsLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDeleteCollection;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEditCollection;

  @NonNull
  public final TextView tvRenameCollection;

  @NonNull
  public final TextView tvSaveCollection;

  @NonNull
  public final TextView tvSaveToDownloads;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from slot 4 of the concrete class's array, located through its view id.
   */
  @NonNull
  public final FlexboxLayout userCollectionLayout;

  /**
   * Parameters arrive in field-name order, not layout order, and the concrete constructor must
   * pass views in exactly this sequence. Swapping two TextView arguments would still compile but
   * would wire the wrong view to a field.
   */
  protected FragmentCollectionOptionsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFirstUserBackgroundImage,
      ImageView ivFourthUserBackgroundImage, ImageView ivImage,
      ImageView ivSecondUserBackgroundImage, ImageView ivThirdUserBackgroundImage,
      LinearLayoutCompat saveCollectionsLayout, TextView tvCancel, TextView tvCollection,
      TextView tvDeleteCollection, TextView tvDescription, TextView tvEditCollection,
      TextView tvRenameCollection, TextView tvSaveCollection, TextView tvSaveToDownloads,
      TextView tvTitle, FlexboxLayout userCollectionLayout) {
    // The concrete subclass passes 0 here, since this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstUserBackgroundImage = ivFirstUserBackgroundImage;
    this.ivFourthUserBackgroundImage = ivFourthUserBackgroundImage;
    this.ivImage = ivImage;
    this.ivSecondUserBackgroundImage = ivSecondUserBackgroundImage;
    this.ivThirdUserBackgroundImage = ivThirdUserBackgroundImage;
    this.saveCollectionsLayout = saveCollectionsLayout;
    this.tvCancel = tvCancel;
    this.tvCollection = tvCollection;
    this.tvDeleteCollection = tvDeleteCollection;
    this.tvDescription = tvDescription;
    this.tvEditCollection = tvEditCollection;
    this.tvRenameCollection = tvRenameCollection;
    this.tvSaveCollection = tvSaveCollection;
    this.tvSaveToDownloads = tvSaveToDownloads;
    this.tvTitle = tvTitle;
    this.userCollectionLayout = userCollectionLayout;
  }

  public static FragmentCollectionOptionsDialogBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The two-argument path through the default component lets callers skip building their own
    // component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionOptionsDialogBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the dialog's layout and returns the binding for its root. The parent gives layout
    // parameters, and the root is attached to it only when attachToParent is true.
    return ViewDataBinding.<FragmentCollectionOptionsDialogBinding>inflateInternal(inflater, R.layout.fragment_collection_options_dialog, parent, attachToParent, component);
  }

  public static FragmentCollectionOptionsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionOptionsDialogBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a detached root, as a dialog's content view needs
    // before it is handed to its window.
    return ViewDataBinding.<FragmentCollectionOptionsDialogBinding>inflateInternal(inflater, R.layout.fragment_collection_options_dialog, null, false, component);
  }

  public static FragmentCollectionOptionsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionOptionsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_collection_options_dialog. Any other view
    // would not yield this binding type.
    return (FragmentCollectionOptionsDialogBinding)bind(component, view, R.layout.fragment_collection_options_dialog);
  }
}
