/*
 * Two-way binding between the dialog's TextInputEditText and vm.collectionName, a
 * MutableLiveData<String>. setVm stores the view model, marks it dirty and requests a rebind.
 * executeBindings then reads collectionName, observes it as local field 0 and pushes its value
 * into the edit text. The user's edits flow back through mboundView1androidTextAttrChanged.
 * mDirtyFlags is shared by these paths under the instance lock: 0x1 means the LiveData changed,
 * 0x2 means the vm changed, and 0x4 means a full invalidation, which also installs the text
 * watcher.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.selvefen.mobile.R;
import com.selvefen.mobile.viewmodels.RenameCollectionDialogVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RenameCollectionDialogBindingImpl extends RenameCollectionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for the bindings array: close goes to 2, tilCollectionName to 3 and
        // btCreate to 4. Slots 0 and 1 hold the root and the edit text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tilCollectionName, 3);
        sViewsWithIds.put(R.id.btCreate, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    // Writes the edited text back into vm.collectionName
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.collectionName.getValue()
            String vmCollectionNameGetValue = TextViewBindingAdapter.getTextString(mboundView1);
            // vm.collectionName != null
            boolean vmCollectionNameJavaLangObjectNull = false;
            // vm
            RenameCollectionDialogVM vm = mVm;
            // vm.collectionName
            MutableLiveData<String> vmCollectionName = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            // Typing before setVm, or while collectionName is null, changes nothing.
            if (vmJavaLangObjectNull) {


                vmCollectionName = vm.getCollectionName();

                vmCollectionNameJavaLangObjectNull = (vmCollectionName) != (null);
                if (vmCollectionNameJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread and notifies observers at
                    // once.
                    vmCollectionName.setValue(((String) (vmCollectionNameGetValue)));
                }
            }
        }
    };

    // General
    private long mDirtyFlags = -1L;

    public RenameCollectionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RenameCollectionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the collectionName LiveData, observed as id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextInputLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because the 0x7 checks in executeBindings treat 0x4
                // as a full refresh.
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
        // Id 1 is vm. For example, setVariable(1, vm) returns true, while any other id returns
        // false and changes nothing.
        if (1 == variableId) {
            setVm((RenameCollectionDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RenameCollectionDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORed so that a pending LiveData change is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCollectionName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCollectionName(MutableLiveData<String> VmCollectionName, int fieldId) {
        // Field id 0 means the LiveData value itself changed.
        if (fieldId == 0) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        RenameCollectionDialogVM vm = mVm;
        // vm.collectionName.getValue()
        String vmCollectionNameGetValue = null;
        // vm.collectionName
        MutableLiveData<String> vmCollectionName = null;


        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.collectionName
                    vmCollectionName = vm.getCollectionName();
                }
                // Re-points observation slot 0 at the current LiveData. Passing null when there is
                // no vm drops the old registration, so a replaced vm's LiveData no longer causes
                // rebinds.
                updateLiveDataRegistration(0, vmCollectionName);


                if (vmCollectionName != null) {
                    // read vm.collectionName.getValue()
                    vmCollectionNameGetValue = vmCollectionName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips text that already matches. For example, the user types "Trip", the
            // listener stores "Trip", the observer sets 0x1, and this call sees "Trip" and leaves
            // the cursor alone instead of looping.
            TextViewBindingAdapter.setText(this.mboundView1, vmCollectionNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on 0x4, so a vm change alone does not reinstall the watcher.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
}
