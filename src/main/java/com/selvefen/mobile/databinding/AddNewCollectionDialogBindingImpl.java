/*
 * Concrete binding for add_new_collection_dialog that keeps the name text field and the view
 * model's collecionName LiveData in step both ways. setVm and LiveData changes set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits, re-reads and re-observes the LiveData, and writes its value into the field. Edits in the
 * field flow back through the inverse listener.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.BR;
import com.selvefen.mobile.R;

public class AddNewCollectionDialogBindingImpl extends AddNewCollectionDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Keys map to binding slots 2, 3 and 4; slots 0 and 1, the root layout and the edit text, are
    // found by tag instead.
    sViewsWithIds.put(2131362147, 2);
    sViewsWithIds.put(R.id.tilCollectionName, 3);
    sViewsWithIds.put(2131362026, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView1;

  public AddNewCollectionDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots means indexes 0 to 4, exactly the ones the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AddNewCollectionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: the collecionName LiveData, watched as local field 0.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set by a full invalidation, 0x4 installs the text watcher and, because it lies inside
        // the 0x7 mask, also refreshes the text.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x2 makes executeBindings re-read collecionName from the new view model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmCollecionName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmCollecionName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCollecionName, int fieldId) {
    // Only a whole-value change, reported as BR._all, dirties flag 0x1.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock lets changes that arrive mid-pass set fresh bits
    // for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmCollecionName = null;
    java.lang.String vmCollecionNameGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



                // With a null vm or a null LiveData, vmCollecionNameGetValue stays null and
                // setText receives null.
                if (vm != null) {
                  // read vm.collecionName
                  vmCollecionName = vm.getCollecionName();
                }
        updateLiveDataRegistration(0, vmCollecionName);


                if (vmCollecionName != null) {
                  // read vm.collecionName.getValue()
                  vmCollecionNameGetValue = vmCollecionName.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The adapter skips the write when the text is unchanged, so the inverse listener's own
      // update does not loop back.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmCollecionNameGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // All three callback slots are null; only the inverse listener runs on each edit.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
    }
  }

  /**
   * Copies the field's text into vm.getCollecionName(); if the view model or its LiveData is null,
   * the edit is dropped.
   */
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.collecionName.getValue()
      //         is vm.getCollecionName().setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
      // vm
      com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM vm = mVm;
      // vm.getCollecionName()
      androidx.lifecycle.MutableLiveData<java.lang.String> vmCollecionName = null;
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm.collecionName != null
      boolean vmCollecionNameJavaLangObjectNull = false;



      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {




        vmCollecionName = vm.getCollecionName();

        vmCollecionNameJavaLangObjectNull = (vmCollecionName) != (null);
        if (vmCollecionNameJavaLangObjectNull) {




          // LiveData.setValue must run on the main thread, where text change callbacks arrive.
          vmCollecionName.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.collecionName
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
    flag mapping end*/
}
