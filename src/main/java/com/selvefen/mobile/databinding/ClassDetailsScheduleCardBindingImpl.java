/*
 * Concrete binding for the schedule card. One mapBindings pass collects the root ConstraintLayout
 * and four id-tagged views, and the parent constructor receives them reordered. The binding then
 * marks itself dirty and requests a rebind. With no variables or observed fields, the only work a
 * rebind does is clearing the dirty flag.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public class ClassDetailsScheduleCardBindingImpl extends ClassDetailsScheduleCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots follow layout order: avatar 1, more 2, favorites 3, schedule 4. With the root in slot
    // 0, the array needs 5 entries.
    sViewsWithIds.put(R.id.ivTeacherAvatar, 1);
    sViewsWithIds.put(R.id.tvMore, 2);
    sViewsWithIds.put(R.id.tvFavorites, 3);
    sViewsWithIds.put(R.id.tvSchedule, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ClassDetailsScheduleCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ClassDetailsScheduleCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // tvFavorites takes slot 3 and tvMore takes slot 2, because the parent lists favorites before
    // more.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Accepts any variable id without storing it, since the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so every change notification is declined.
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
