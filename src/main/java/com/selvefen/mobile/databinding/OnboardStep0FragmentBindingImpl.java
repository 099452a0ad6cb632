/*
 * Locates the step-0 layout's FrameLayout root and its three id-bearing views in a single
 * mapBindings pass, then passes them to the superclass fields. The only state is mDirtyFlags,
 * guarded by synchronized(this): invalidateAll sets it to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero. No view property is
 * written, so a binding pass changes nothing on screen.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Views of layout/onboard_step0_fragment; no variables, so executeBindings has nothing to set.
 */
public class OnboardStep0FragmentBindingImpl extends OnboardStep0FragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Array positions are videoContainer 1, getStartedButton 2 and loginButton 3, with the root at
    // 0, which is why mapBindings is given a count of 4.
    sViewsWithIds.put(R.id.videoContainer, 1);
    sViewsWithIds.put(R.id.getStartedButton, 2);
    sViewsWithIds.put(R.id.loginButton, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits set until the constructor's invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;

  public OnboardStep0FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OnboardStep0FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes getStartedButton, loginButton, videoContainer in that order, so the
    // array entries are passed as 2, 3, 1 rather than in sequence.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes after every field is assigned, so the first requested binding pass sees a complete
    // object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // No variables are declared, so any id is reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
