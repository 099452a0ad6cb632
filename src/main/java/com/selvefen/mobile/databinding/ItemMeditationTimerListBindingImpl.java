/*
 * Finds the title, description and delete views of a meditation timer row, hands them to the
 * parent, and tracks whether a rebind is still pending. Construction maps a four-slot array, tags
 * the root LinearLayout and then invalidates. A later executeBindings clears the one dirty bit
 * that hasPendingBindings checks.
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
 * Views of layout/item_meditation_timer_list; no variables, so executeBindings has nothing to set.
 */
public class ItemMeditationTimerListBindingImpl extends ItemMeditationTimerListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 go to the three ids; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.timerTitle, 1);
    sViewsWithIds.put(R.id.timerDescription, 2);
    sViewsWithIds.put(R.id.deleteButton, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemMeditationTimerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemMeditationTimerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the parent's parameter order, which reverses the slot order here: slot 3
    // (deleteButton), then slot 2, then slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag mapBindings used on the root; setRootTag then stores this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the bit makes hasPendingBindings true until the scheduled executeBindings runs.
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
    // No observable fields are registered, so nothing can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 ends the pending state; no view values are written.
      mDirtyFlags = 0;
    }
  }
}
