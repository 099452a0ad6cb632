/*
 * Typed handle on fragment_more_dialog: one ImageView and ten TextViews, held in final fields
 * assigned once by the protected constructor. Static inflate and bind methods create or look up
 * the binding. Those without a component fetch DataBindingUtil's default component and forward to
 * their deprecated counterparts. The counterparts name R.layout.fragment_more_dialog so the
 * concrete subclass for that layout is returned.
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

public abstract class FragmentMoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAddToExistingCollection;

  @NonNull
  public final TextView tvAddToFavorites;

  @NonNull
  public final TextView tvAddToLib;

  @NonNull
  public final TextView tvAddToNewCollection;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDurationAndLevel;

  @NonNull
  public final TextView tvSaveToDownloads;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are sorted by field name, and the concrete constructor maps each to an array slot.
   * For example, tvAddToExistingCollection is slot 10 and tvAddToFavorites is slot 8, so
   * reordering parameters needs the matching change there.
   */
  protected FragmentMoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvAddToExistingCollection, TextView tvAddToFavorites,
      TextView tvAddToLib, TextView tvAddToNewCollection, TextView tvCancel, TextView tvClass,
      TextView tvDescription, TextView tvDurationAndLevel, TextView tvSaveToDownloads,
      TextView tvTitle) {
    // The concrete subclass passes a local field count of 0, since the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvAddToExistingCollection = tvAddToExistingCollection;
    this.tvAddToFavorites = tvAddToFavorites;
    this.tvAddToLib = tvAddToLib;
    this.tvAddToNewCollection = tvAddToNewCollection;
    this.tvCancel = tvCancel;
    this.tvClass = tvClass;
    this.tvDescription = tvDescription;
    this.tvDurationAndLevel = tvDurationAndLevel;
    this.tvSaveToDownloads = tvSaveToDownloads;
    this.tvTitle = tvTitle;
  }

  public static FragmentMoreDialogBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreDialogBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_more_dialog and returns its binding. The root joins the parent only when
    // attachToParent is true; otherwise the parent only provides layout parameters.
    return ViewDataBinding.<FragmentMoreDialogBinding>inflateInternal(inflater, R.layout.fragment_more_dialog, parent, attachToParent, component);
  }

  public static FragmentMoreDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreDialogBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag return a root that is not attached anywhere yet.
    return ViewDataBinding.<FragmentMoreDialogBinding>inflateInternal(inflater, R.layout.fragment_more_dialog, null, false, component);
  }

  public static FragmentMoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_more_dialog.
    return (FragmentMoreDialogBinding)bind(component, view, R.layout.fragment_more_dialog);
  }
}
