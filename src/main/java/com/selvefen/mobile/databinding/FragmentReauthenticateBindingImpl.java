/*
 * Binds the two text fields of the reauthenticate screen to the login and password LiveData of a
 * ReauthenticateFragmentVM, in both directions. Changes arrive as dirty bits: setVm sets bit 2,
 * LiveData changes set bit 0 or bit 1 through onFieldChange, and invalidateAll sets bit 3.
 * executeBindings takes and clears those bits under the lock, then re-registers and copies each
 * LiveData whose bits are set; on bit 3 it also installs text watchers. The watchers write typed
 * text back into the LiveData found on mVm at the moment of typing.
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
import com.selvefen.mobile.screens.auth.ReauthenticateFragmentVM;

/**
 * Views of layout/fragment_reauthenticate; two-way text binding of vm.login, vm.password.
 */
public class FragmentReauthenticateBindingImpl extends FragmentReauthenticateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 are taken by the two bound edit texts, so this table starts at 3.
    sViewsWithIds.put(R.id.guideline2, 3);
    sViewsWithIds.put(R.id.guideline3, 4);
    sViewsWithIds.put(R.id.lblTitle, 5);
    sViewsWithIds.put(R.id.tvLogin, 6);
    sViewsWithIds.put(R.id.tvPassword, 7);
    sViewsWithIds.put(R.id.tvForgot, 8);
    sViewsWithIds.put(R.id.btLogin, 9);
    sViewsWithIds.put(R.id.btLogout, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView1;
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView2;

  private long mDirtyFlags = -1L;

  public FragmentReauthenticateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentReauthenticateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives one slot for each LiveData registered in executeBindings, at
    // indexes 0 and 1.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 3 is set. Both masks, 0xd and 0xe, include 0x8, so a full rebind still refreshes
      // both fields and installs the watchers.
      mDirtyFlags = 0x8L;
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
      setVm((ReauthenticateFragmentVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable ReauthenticateFragmentVM vm) {
    this.mVm = vm;
    synchronized(this) {
      // Bit 2 is in both 0xd and 0xe, so a new vm refreshes both fields. If vm is null, each
      // LiveData registration is replaced by null and both texts are set to null.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the LiveData vm.<property> registered by updateLiveDataRegistration(i, ...).
    if (fieldId != BR._all || localFieldId < 0 || localFieldId >= 2) {
      return false;
    }
    synchronized(this) {
      // Example: a change on local field 1 sets 0x2, which matches only the password mask 0xe.
      // Returning true lets the base class schedule a rebind.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so bits set while this method runs, for
      // example by a watcher, are kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReauthenticateFragmentVM vm = mVm;
    MutableLiveData<String> vmLogin = null;
    String vmLoginValue = null;
    MutableLiveData<String> vmPassword = null;
    String vmPasswordValue = null;
    // 0xd covers bits 0, 2 and 3: the login field refreshes when vm.login changes, when vm is
    // replaced, or when everything is invalidated.
    if ((dirtyFlags & 0xdL) != 0) {
      if (vm != null) {
        vmLogin = vm.getLogin();
      }
      // Registering before reading keeps the binding observing whichever LiveData vm now returns,
      // and drops the previous one. LiveData is observed only once a LifecycleOwner is set on the
      // binding.
      updateLiveDataRegistration(0, vmLogin);
      if (vmLogin != null) {
        vmLoginValue = vmLogin.getValue();
      }
      // setText skips the update when the text is unchanged, so the value a watcher just pushed
      // does not loop back through the watcher.
      TextViewBindingAdapter.setText(this.mboundView1, vmLoginValue);
    }
    // 0xe covers bits 1, 2 and 3; it is the password counterpart of the mask above.
    if ((dirtyFlags & 0xeL) != 0) {
      if (vm != null) {
        vmPassword = vm.getPassword();
      }
      updateLiveDataRegistration(1, vmPassword);
      if (vmPassword != null) {
        vmPasswordValue = vmPassword.getValue();
      }
      TextViewBindingAdapter.setText(this.mboundView2, vmPasswordValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The watchers are installed once; they read mVm when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          mboundView1AndroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          mboundView2AndroidTextAttrChanged);
    }
  }

  /**
   * Pushes typed text into vm.login; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener mboundView1AndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(mboundView1);
      ReauthenticateFragmentVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getLogin();
        if (data != null) {
          // setValue must run on the main thread, which is where text watchers fire.
          data.setValue(value);
        }
      }
    }
  };

  /**
   * Pushes typed text into vm.password; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener mboundView2AndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(mboundView2);
      ReauthenticateFragmentVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getPassword();
        if (data != null) {
          data.setValue(value);
        }
      }
    }
  };

  /* flag mapping
      flag 0 (0x1L): vm.login
      flag 1 (0x2L): vm.password
      flag 2 (0x4L): vm
      flag 3 (0x8L): invalidate all
  flag mapping end */
}
