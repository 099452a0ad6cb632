/*
 * Resolves the four views of the large teacher card under a CardView root and stores them through
 * the superclass. The only state kept here is a dirty flag. It is set on construction and by
 * invalidateAll, and cleared by executeBindings.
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
 * Views of layout/onboard_step3_teachers_big_item; no variables, so executeBindings has nothing to
 * set.
 */
public class OnboardStep3TeachersBigItemBindingImpl extends OnboardStep3TeachersBigItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These four ids take slots 1 to 4 and the root takes slot 0, which gives the array size of 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.personaImageView, 1);
    sViewsWithIds.put(R.id.videoContainer, 2);
    sViewsWithIds.put(R.id.personaNameLabel, 3);
    sViewsWithIds.put(R.id.checkmarkImageView, 4);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * The initial -1 has every bit set, so hasPendingBindings is true until executeBindings sets
   * this to 0.
   */
  private long mDirtyFlags = -1L;

  public OnboardStep3TeachersBigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OnboardStep3TeachersBigItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in the superclass's order: checkmark (slot 4), persona image (slot 1),
    // name label (slot 3), video container (slot 2).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
        );
    // The root is cast to CardView, so the layout's root element must be a CardView or
    // construction throws.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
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

  /**
   * Zero local fields were registered, so a field change never triggers a rebind.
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
