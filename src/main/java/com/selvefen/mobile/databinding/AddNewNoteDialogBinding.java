/*
 * Typed handle on the add-note dialog layout: its three id'd views are final fields, and vm feeds
 * the layout's expressions. The static methods inflate or bind the layout through ViewDataBinding,
 * which creates the concrete subclass. That subclass implements setVm and schedules the rebind.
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

import com.google.android.material.textfield.TextInputLayout;
import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddNewNoteDialogVM;

/**
 * Binding for R.layout.add_new_note_dialog (btCreate, close, tilNote), with the vm variable.
 */
public abstract class AddNewNoteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCreate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputLayout tilNote;

  /**
   * Assigned only inside setVm, so writing it directly would skip both the rebind and the BR.vm
   * notification.
   */
  @Bindable
  protected AddNewNoteDialogVM mVm;

  /**
   * AddNewNoteDialogBindingImpl passes 1 local field, the observed vm.note.
   */
  protected AddNewNoteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCreate, ImageView close, TextInputLayout tilNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreate = btCreate;
    this.close = close;
    this.tilNote = tilNote;
  }

  public abstract void setVm(@Nullable AddNewNoteDialogVM vm);

  @Nullable
  public AddNewNoteDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static AddNewNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<AddNewNoteDialogBinding>inflateInternal(inflater, R.layout.add_new_note_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddNewNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<AddNewNoteDialogBinding>inflateInternal(inflater, R.layout.add_new_note_dialog, null, false, component);
  }

  public static AddNewNoteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewNoteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of add_new_note_dialog.
    return (AddNewNoteDialogBinding)bind(component, view, R.layout.add_new_note_dialog);
  }
}
