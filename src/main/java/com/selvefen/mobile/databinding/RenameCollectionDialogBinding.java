/*
 * Abstract binding for the rename_collection_dialog layout: it holds the create button, the close
 * icon and the name input layout as final view fields, and it keeps the bound
 * RenameCollectionDialogVM. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass implements setVm, which stores the view model and schedules a rebind.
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
import com.selvefen.mobile.viewmodels.RenameCollectionDialogVM;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RenameCollectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCreate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputLayout tilCollectionName;

  @Bindable
  protected RenameCollectionDialogVM mVm;

  protected RenameCollectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCreate, ImageView close, TextInputLayout tilCollectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.close = close;
    this.tilCollectionName = tilCollectionName;
  }

  /**
   * A null vm is allowed, and the bound text field then shows null text.
   */
  public abstract void setVm(@Nullable RenameCollectionDialogVM vm);

  /**
   * Returns only what the last setVm stored, or null before any call.
   */
  @Nullable
  public RenameCollectionDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static RenameCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenameCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class pick the concrete binding that matches the layout.
    return ViewDataBinding.<RenameCollectionDialogBinding>inflateInternal(inflater, R.layout.rename_collection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RenameCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenameCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, so the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<RenameCollectionDialogBinding>inflateInternal(inflater, R.layout.rename_collection_dialog, null, false, component);
  }

  @NonNull
  public static RenameCollectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenameCollectionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of a
    // rename_collection_dialog layout.
    return (RenameCollectionDialogBinding)bind(component, view, R.layout.rename_collection_dialog);
  }
}
