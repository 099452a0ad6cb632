/*
 * Concrete binding for the default variant of teacher_big_details_item_header. The constructor
 * maps the tree into an eight-slot array, reorders the seven views with ids into the base class's
 * parameter order and marks itself dirty. Afterwards only mDirtyFlags changes, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under the
 * object's lock.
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
 * Views of layout/teacher_big_details_item_header; no variables, so executeBindings has nothing to
 * set.
 */
public class TeacherBigDetailsItemHeaderBindingImpl extends TeacherBigDetailsItemHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow the order of the ids in the layout, starting at 1 because slot 0 is the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.thumbnail, 1);
    sViewsWithIds.put(R.id.ivBackground, 2);
    sViewsWithIds.put(R.id.playIcon, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.tvClassesCount, 5);
    sViewsWithIds.put(R.id.tvFollow, 6);
    sViewsWithIds.put(R.id.tvBigDescription, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1L counts as pending until the constructor resets it to 0x1L.
   */
  private long mDirtyFlags = -1L;

  public TeacherBigDetailsItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus seven views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TeacherBigDetailsItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders by slot: ivBackground is slot 2 and playIcon slot 3, while thumbnail, slot 1, is
    // the third parameter; tvBigDescription (7), tvClassesCount (5) and tvFollow (6) end the list.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag; setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one pending pass so executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called after releasing the lock; it only schedules the pass.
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
    // No observed fields, so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
