/*
 * Turns the inflated onboarding step 3 fragment layout into typed view fields, once, when the
 * binding is built. The constructor maps the view tree into slots, hands the views to the
 * superclass, tags the root and marks the binding dirty. After that, executeBindings only clears
 * the dirty mark.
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
 * Views of layout/onboard_step3_fragment; no variables, so executeBindings has nothing to set.
 */
public class OnboardStep3FragmentBindingImpl extends OnboardStep3FragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the mapped array. Slot 0 belongs to the root, so six ids plus
   * the root give the array size of 7 used below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.videoPlayerView, 1);
    sViewsWithIds.put(R.id.previewImageView, 2);
    sViewsWithIds.put(R.id.iconCheck, 3);
    sViewsWithIds.put(R.id.teachersRecyclerView, 4);
    sViewsWithIds.put(R.id.cbSpecificTeacherButton, 5);
    sViewsWithIds.put(R.id.continueButton, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit starts set, so hasPendingBindings is already true before invalidateAll runs.
   * invalidateAll then sets the value to 1, and executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public OnboardStep3FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private OnboardStep3FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views go to the superclass in its parameter order, not in slot order. Slot 5, the
    // checkbox, comes first and slot 1, the player view, comes last. If the id table is
    // renumbered, this list must change with it, or views land in the wrong fields or a cast
    // throws.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's own tag is cleared first. setRootTag then stores this binding on the root, so a
    // later lookup from that view finds it.
    setRootTag(root);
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
    // The superclass was told there are zero local fields, so no change notice can arrive and none
    // can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
