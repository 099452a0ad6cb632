/*
 * Base binding type for the add_new_existing_collection_dialog layout, exposing its cancel, create
 * and save buttons, progress bar and RecyclerView list plus the bound AddToNewExistingDialogVM.
 * The inflate and bind factories pass the layout id to ViewDataBinding, together with the default
 * binding component unless one is given. The object they return is the concrete subclass, which
 * supplies setVm.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingDialogVM;

public abstract class AddNewExistingCollectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btCreate;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvList;

  /**
   * getVm returns this as is; it stays null until a subclass's setVm stores a value.
   */
  @Bindable
  protected AddToNewExistingDialogVM mVm;

  /**
   * Receives views already located by the subclass; _localFieldCount sizes the base class's table
   * of observed fields, and this layout's subclass passes zero.
   */
  protected AddNewExistingCollectionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btCancel, TextView btCreate, TextView btSave,
      ProgressBar progress, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btCreate = btCreate;
    this.btSave = btSave;
    this.progress = progress;
    this.rvList = rvList;
  }

  public abstract void setVm(AddToNewExistingDialogVM vm);

  public AddToNewExistingDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static AddNewExistingCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewExistingCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<AddNewExistingCollectionDialogBinding>inflateInternal(inflater, R.layout.add_new_existing_collection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddNewExistingCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewExistingCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<AddNewExistingCollectionDialogBinding>inflateInternal(inflater, R.layout.add_new_existing_collection_dialog, null, false, component);
  }

  public static AddNewExistingCollectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewExistingCollectionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated add_new_existing_collection_dialog view instead of inflating a new
    // one.
    return (AddNewExistingCollectionDialogBinding)bind(component, view, R.layout.add_new_existing_collection_dialog);
  }
}
