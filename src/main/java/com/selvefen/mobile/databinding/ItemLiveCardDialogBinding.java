/*
 * Exposes the six views of the live card dialog layout, one image and five text views. Static
 * factories inflate R.layout.item_live_card_dialog or wrap a view already inflated from it. Unlike
 * the card bindings, it has no rootView field, so the root is reached through getRoot().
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
 * Binding for R.layout.item_live_card_dialog (btSignUp, ivImage, liveTitle, tvStartTime, tvTeacher, tvTitle).
 */
public abstract class ItemLiveCardDialogBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so click and text handling go through TextView.
   */
  @NonNull
  public final TextView btSignUp;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order; with five TextView parameters, a swap compiles but
   * points fields at the wrong views.
   */
  protected ItemLiveCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSignUp, ImageView ivImage, TextView liveTitle, TextView tvStartTime,
      TextView tvTeacher, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignUp = btSignUp;
    this.ivImage = ivImage;
    this.liveTitle = liveTitle;
    this.tvStartTime = tvStartTime;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
  }

  /**
   * root gives layout parameters and, if attachToRoot is true, receives the inflated dialog
   * content.
   */
  @NonNull
  public static ItemLiveCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCardDialogBinding>inflateInternal(inflater, R.layout.item_live_card_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with attachToRoot false, so the root's XML layout parameters are left
   * unapplied.
   */
  @NonNull
  @Deprecated
  public static ItemLiveCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCardDialogBinding>inflateInternal(inflater, R.layout.item_live_card_dialog, null, false, component);
  }

  public static ItemLiveCardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that bind finds for this layout id on the view.
   */
  @Deprecated
  public static ItemLiveCardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveCardDialogBinding)bind(component, view, R.layout.item_live_card_dialog);
  }
}
