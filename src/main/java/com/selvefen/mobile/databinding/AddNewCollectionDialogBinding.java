/*
 * Base binding type for the add_new_collection_dialog layout, holding its create button, close
 * icon and collection-name input plus the bound AddToNewCollectionDialogVM. Every inflate and bind
 * factory ends in ViewDataBinding with that layout id, using the default binding component unless
 * one is passed. The returned object is the concrete subclass, which supplies setVm.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddNewCollectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCreate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputLayout tilCollectionName;

  /**
   * Written only by a subclass's setVm and returned by getVm as is, so it is null until a view
   * model is set.
   */
  @Bindable
  protected AddToNewCollectionDialogVM mVm;

  /**
   * Views arrive already located by the subclass; _localFieldCount sizes the base class's table of
   * observed fields.
   */
  protected AddNewCollectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCreate, ImageView close, TextInputLayout tilCollectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.close = close;
    this.tilCollectionName = tilCollectionName;
  }

  public abstract void setVm(AddToNewCollectionDialogVM vm);

  public AddToNewCollectionDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static AddNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddNewCollectionDialogBinding>inflateInternal(inflater, R.layout.add_new_collection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the caller must place the
    // returned root view itself.
    return ViewDataBinding.<AddNewCollectionDialogBinding>inflateInternal(inflater, R.layout.add_new_collection_dialog, null, false, component);
  }

  public static AddNewCollectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewCollectionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated add_new_collection_dialog view instead of inflating a new one.
    return (AddNewCollectionDialogBinding)bind(component, view, R.layout.add_new_collection_dialog);
  }
}
