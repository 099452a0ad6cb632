/*
 * Concrete binding for level_big_details_item_header with a LinearLayout root and two TextViews
 * found by id. A static table assigns each id a slot, and mapBindings fills a three-slot array
 * from the view tree. The constructor passes slots 1 and 2 to the base class, clears the root's
 * tag and marks the binding dirty. As the layout binds no variables, later rebinds only clear
 * mDirtyFlags under the instance lock.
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
 * Views of layout/level_big_details_item_header; no variables, so executeBindings has nothing to
 * set.
 */
public class LevelBigDetailsItemHeaderBindingImpl extends LevelBigDetailsItemHeaderBinding {

  /**
   * Null because the header includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is kept for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // title goes to slot 1 and tvBigDescription to slot 2, which the constructor passes in that
    // order.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tvBigDescription, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, so the binding is dirty until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public LevelBigDetailsItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 covers the root plus the two mapped TextViews, slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LevelBigDetailsItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the table above; swapping the indexes would put the description view
    // into the title field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapped, and setRootTag then records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means a rebind is still due.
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
    // No observed fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to the TextViews here; callers set their text directly through the
      // fields.
      mDirtyFlags = 0;
    }
  }
}
