/*
 * Concrete sign-up binding that keeps three text fields in two-way sync with the view model and
 * routes clicks on btSignup to vm.onClick. Each LiveData slot and the vm itself own a bit in
 * mDirtyFlags. setVm, onFieldChange and invalidateAll set those bits, and executeBindings reruns
 * only the blocks whose mask overlaps the snapshot. Typed text returns through three
 * InverseBindingListener fields that read mVm when they fire. One OnClickListenerImpl is created
 * lazily and re-pointed at each new model.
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
import com.selvefen.mobile.screens.auth.SignUpAuthFragmentVM;

/**
 * Views of layout/fragment_signup_auth; two-way text binding of vm.username, vm.login,
 * vm.password; a click on btSignup calls vm.onClick(view).
 */
public class FragmentSignupAuthBindingImpl extends FragmentSignupAuthBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 are absent: the three edit texts and the sign-up button are located by their
   * tags, and slot 0 is the ScrollView root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvLogin, 7);
    sViewsWithIds.put(R.id.tvPassword, 8);
    sViewsWithIds.put(R.id.tvAlreadyHaveAnAccount, 9);
    sViewsWithIds.put(R.id.tvTerms, 10);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  /**
   * Login edit text, bound to vm.login.
   */
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView2;
  /**
   * Password edit text, bound to vm.password.
   */
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView3;
  // listeners
  private OnClickListenerImpl mVmOnClickAndroidViewViewOnClickListener;

  /**
   * -1 means pending until the constructor's invalidateAll sets 0x10; the flag mapping at the
   * class end names each bit.
   */
  private long mDirtyFlags = -1L;

  public FragmentSignupAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root, four tagged views and six views with ids, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSignupAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields: LiveData slot 0 is vm.username, 1 is vm.login and 2 is vm.password.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
    this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
    this.mboundView0.setTag(null);
    this.etname.setTag(null);
    this.mboundView2.setTag(null);
    this.mboundView3.setTag(null);
    this.btSignup.setTag(null);
    setRootTag(root);
    // 0x10 lies inside every mask below, so the first pass binds all texts, installs the watchers
    // and sets the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // A model of another type makes the cast throw ClassCastException.
    if (BR.vm == variableId) {
      setVm((SignUpAuthFragmentVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable SignUpAuthFragmentVM vm) {
    this.mVm = vm;
    synchronized(this) {
      // 0x8 belongs to masks 0x19, 0x1a, 0x1c and 0x18, so the three texts and the click listener
      // all rebind for the new model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the LiveData vm.<property> registered by updateLiveDataRegistration(i, ...).
    if (fieldId != BR._all || localFieldId < 0 || localFieldId >= 3) {
      // Only whole-value changes of the three registered LiveData count.
      return false;
    }
    synchronized(this) {
      // The slot maps straight to its bit: for example, a password change (slot 2) sets 1L << 2 =
      // 0x4.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and reset under the lock; bits set during the pass trigger a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignUpAuthFragmentVM vm = mVm;
    MutableLiveData<String> vmUsername = null;
    String vmUsernameValue = null;
    MutableLiveData<String> vmLogin = null;
    String vmLoginValue = null;
    MutableLiveData<String> vmPassword = null;
    String vmPasswordValue = null;
    OnClickListenerImpl vmOnClick = null;
    // 0x19 covers username, vm and invalidate-all. A password change alone (0x4) skips this block
    // and the login block (0x1a), and runs only the 0x1c block.
    if ((dirtyFlags & 0x19L) != 0) {
      if (vm != null) {
        vmUsername = vm.getUsername();
      }
      // Unregisters the previous username LiveData when this one is null or different; updates
      // arrive only while a lifecycle owner is set.
      updateLiveDataRegistration(0, vmUsername);
      if (vmUsername != null) {
        vmUsernameValue = vmUsername.getValue();
      }
      // If a typed value echoes back unchanged, the adapter does not rewrite the view, so the
      // cursor and watcher loop settle.
      TextViewBindingAdapter.setText(this.etname, vmUsernameValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      if (vm != null) {
        vmLogin = vm.getLogin();
      }
      updateLiveDataRegistration(1, vmLogin);
      if (vmLogin != null) {
        vmLoginValue = vmLogin.getValue();
      }
      TextViewBindingAdapter.setText(this.mboundView2, vmLoginValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      if (vm != null) {
        vmPassword = vm.getPassword();
      }
      updateLiveDataRegistration(2, vmPassword);
      if (vmPassword != null) {
        vmPasswordValue = vmPassword.getValue();
      }
      TextViewBindingAdapter.setText(this.mboundView3, vmPasswordValue);
    }
    // Runs only on invalidate-all, never on setVm or a LiveData change.
    if ((dirtyFlags & 0x10L) != 0) {
      // The watchers are installed once; they read mVm when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.etname, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          etnameAndroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          mboundView2AndroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null,
          (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
          mboundView3AndroidTextAttrChanged);
    }
    // 0x18 is vm or invalidate-all; LiveData changes leave the click listener alone.
    if ((dirtyFlags & 0x18L) != 0) {
      if (vm != null) {
        // The listener instance is created once and reused for later models.
        if (mVmOnClickAndroidViewViewOnClickListener == null) {
          mVmOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // setValue returns the listener itself for a non-null vm; with a null vm this line is
        // skipped and vmOnClick stays null.
        vmOnClick = mVmOnClickAndroidViewViewOnClickListener.setValue(vm);
      }
      // Null removes any earlier listener, so clicks do nothing while no model is set.
      this.btSignup.setOnClickListener(vmOnClick);
    }
  }

  /**
   * Pushes typed text into vm.username; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener etnameAndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(etname);
      // mVm is read when the text changes, so the listener follows the current model.
      SignUpAuthFragmentVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getUsername();
        if (data != null) {
          // Main-thread write that returns via onFieldChange slot 0.
          data.setValue(value);
        }
      }
    }
  };

  /**
   * Pushes typed text into vm.login; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener mboundView2AndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(mboundView2);
      SignUpAuthFragmentVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getLogin();
        if (data != null) {
          // Returns via onFieldChange slot 1.
          data.setValue(value);
        }
      }
    }
  };

  /**
   * Pushes typed text into vm.password; does nothing while vm or the LiveData is null.
   */
  private final InverseBindingListener mboundView3AndroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(mboundView3);
      SignUpAuthFragmentVM vm = mVm;
      if (vm != null) {
        MutableLiveData<String> data = vm.getPassword();
        if (data != null) {
          // Returns via onFieldChange slot 2.
          data.setValue(value);
        }
      }
    }
  };

  /**
   * Click adapter that forwards clicks to the model last stored by setValue.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private SignUpAuthFragmentVM value;

    public OnClickListenerImpl setValue(SignUpAuthFragmentVM value) {
      this.value = value;
      // Returning null for a null model lets the caller pass the result straight to
      // setOnClickListener and clear the listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Only attached to the button when value was non-null.
      this.value.onClick(arg0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): vm.username
      flag 1 (0x2L): vm.login
      flag 2 (0x4L): vm.password
      flag 3 (0x8L): vm
      flag 4 (0x10L): invalidate all
  flag mapping end */
}
