/*
 * Concrete binding for live_schedule_dialog with a LinearLayout root and seven views found by id.
 * A static table gives each id a slot from 1 to 7, and mapBindings fills an eight-slot array from
 * the view tree. The constructor reorders those slots into the base constructor's parameter order,
 * clears the root's tag and marks the binding dirty. No variables are bound, so rebinds only clear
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
 * Views of layout/live_schedule_dialog; no variables, so executeBindings has nothing to set.
 */
public class LiveScheduleDialogBindingImpl extends LiveScheduleDialogBinding {

  /**
   * Null because the dialog includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is the root and needs no entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run 1 to 7 in this order: ivClose, prev button, month label, next button, calendar
    // list, rvLives, tvNoClasses.
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.calendar_prev_button, 2);
    sViewsWithIds.put(R.id.txt_current_month, 3);
    sViewsWithIds.put(R.id.calendar_next_button, 4);
    sViewsWithIds.put(R.id.calendar_recycler_view, 5);
    sViewsWithIds.put(R.id.rvLives, 6);
    sViewsWithIds.put(R.id.tvNoClasses, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set at creation, so the binding stays dirty until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public LiveScheduleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the root plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LiveScheduleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in parameter order rather than slot order: calendar_next_button sits at slot
    // 4 but comes first, and calendar_prev_button at slot 2 comes second; changing the table above
    // means updating these indexes to match.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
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
      // 0x1 is the only dirty bit this class uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means a rebind is still pending.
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
    // No observed fields, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The rebind writes nothing to the seven views; it only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
