/*
 * Keeps the note edit text and vm.note in sync in both directions. Setting vm, or a change in the
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock, writes vm.note into the field and registers that LiveData as
 * local field 0. Typing flows back through the InverseBindingListener into the same LiveData.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.selvefen.mobile.BR;
import com.selvefen.mobile.R;
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddNewNoteDialogVM;

/**
 * Views of layout/add_new_note_dialog; two-way text binding of vm.note.
 */
public class AddNewNoteDialogBindingImpl extends AddNewNoteDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 4 of the bindings array receive close, tilNote and btCreate by id. Slots 0 and 1,
   * the root and the edit text, are found by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.tilNote, 3);
    sViewsWithIds.put(R.id.btCreate, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView1;

  /**
   * All bits start set, but the constructor's invalidateAll narrows this to 0x4 before any bind.
   */
  private long mDirtyFlags = -1L;

  public AddNewNoteDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots, one per mapped view, indexed as above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AddNewNoteDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    // Drops the binding tags that mapBindings used, so the views' tag slots are free.
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      setVm((AddNewNoteDialogVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable AddNewNoteDialogVM vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the LiveData vm.<property> registered by updateLiveDataRegistration(i, ...).
    if (fieldId != BR._all || localFieldId < 0 || localFieldId >= 1) {
      return false;
    }
    synchronized(this) {
      // For the note LiveData, localFieldId 0 sets 1L << 0 = 0x1.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing in one locked step means a change that arrives mid-bind sets fresh
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    AddNewNoteDialogVM vm = mVm;
    MutableLiveData<String> vmNote = null;
    String vmNoteValue = null;
    // 0x7 covers note, vm and invalidate-all, so any of them re-reads vm.note; for example, setVm
    // alone gives 0x2 & 0x7 = 0x2.
    if ((dirtyFlags & 0x7L) != 0) {
      if (vm != null) {
        vmNote = vm.getNote();
      }
      // Moves observation onto the current vm's LiveData; with a null vm the old registration is
      // dropped and null text is shown.
      updateLiveDataRegistration(0, vmNote);
      if (vmNote != null) {
        vmNoteValue = vmNote.getValue();
      }
      // setText skips the view when its content already matches, so text echoed back from typing
      // does not reset the field.
      TextViewBindingAdapter.setText(this.mboundView1, vmNoteValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The watchers are installed once; they read mVm when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          mboundView1AndroidTextAttrChanged);
    }
  }

  /**
   * Pushes typed text into vm.note; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener mboundView1AndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(mboundView1);
      AddNewNoteDialogVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getNote();
        if (data != null) {
          // This marks field 0 dirty through onFieldChange, which leads to the echo that
          // executeBindings absorbs.
          data.setValue(value);
        }
      }
    }
  };

  /* flag mapping
      flag 0 (0x1L): vm.note
      flag 1 (0x2L): vm
      flag 2 (0x4L): invalidate all
  flag mapping end */
}
