/*
 * Concrete binding for the video thumbnail card. It collects the root and three id-tagged children
 * in one mapBindings pass, passes them to the parent in the parent's parameter order and marks
 * itself dirty. The layout binds no variables, so executeBindings only clears that mark.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public class ClassDetailsItemVideoThumbnailCardBindingImpl extends ClassDetailsItemVideoThumbnailCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Three ids take slots 1 to 3 and the root takes slot 0, which gives the array size of 4
    // below.
    sViewsWithIds.put(R.id.ivBackground, 1);
    sViewsWithIds.put(R.id.tvMeditationPanel, 2);
    sViewsWithIds.put(R.id.tvMeditationBackground, 3);
  }

  private long mDirtyFlags = -1L;
  public ClassDetailsItemVideoThumbnailCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ClassDetailsItemVideoThumbnailCardBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The root in slot 0 fills the thumbnail parameter. The image views are taken by id rather
    // than by slot order: ivBackground from slot 1 and tvMeditationBackground from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // Cleared through the thumbnail field, because this class keeps no separate root reference.
    this.thumbnail.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
