/*
 * Resolves the eleven views of the onboarding step 4 layout under a LinearLayout root and stores
 * them through the superclass. No data is bound. The constructor marks the binding dirty, and
 * executeBindings only resets that flag.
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
 * Views of layout/onboard_step4_fragment; no variables, so executeBindings has nothing to set.
 */
public class OnboardStep4FragmentBindingImpl extends OnboardStep4FragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eleven ids fill slots 1 to 11 and the root takes slot 0, which is why mapBindings is given 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.firstQuestion, 3);
    sViewsWithIds.put(R.id.secondQuestion, 4);
    sViewsWithIds.put(R.id.thirdQuestion, 5);
    sViewsWithIds.put(R.id.fourthQuestion, 6);
    sViewsWithIds.put(R.id.firstColumnTitle, 7);
    sViewsWithIds.put(R.id.leftSlider, 8);
    sViewsWithIds.put(R.id.secondColumnTitle, 9);
    sViewsWithIds.put(R.id.rightSlider, 10);
    sViewsWithIds.put(R.id.continueButton, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings is true from construction until
   * executeBindings writes 0.
   */
  private long mDirtyFlags = -1L;

  public OnboardStep4FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private OnboardStep4FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass's field-name order, not the slot order. close (slot 2) is
    // first, continueButton (slot 11) second, and toolbar (slot 1) last. Changing a slot number
    // means changing its position here too.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // If the layout's root element is not a LinearLayout, this cast throws during construction.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag to 1 under the lock, then requests the rebind outside it. The request is not
   * made while the monitor is held.
   */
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

  /**
   * No observable fields are registered, so this always returns false and never forces a rebind.
   */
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
