/*
 * Builds the live card binding. sViewsWithIds gives eight view ids slots 1 to 8, and mapBindings
 * fills a nine-slot array with the root CardView at 0. The private constructor then casts the
 * slots into the base class fields before the first rebind is queued.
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
 * Views of layout/item_live_card; no variables, so executeBindings has nothing to set.
 */
public class ItemLiveCardBindingImpl extends ItemLiveCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBackground, 1);
    sViewsWithIds.put(R.id.liveTitle, 2);
    sViewsWithIds.put(R.id.tvStartsIn, 3);
    sViewsWithIds.put(R.id.tvClassName, 4);
    sViewsWithIds.put(R.id.tvTeacher, 5);
    sViewsWithIds.put(R.id.tvStartTime, 6);
    sViewsWithIds.put(R.id.numberOfAttendees, 7);
    sViewsWithIds.put(R.id.btSignUp, 8);
  }

  /**
   * -1 marks every bit dirty from construction; invalidateAll then leaves just 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemLiveCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the eight mapped slots plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemLiveCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // btSignUp comes first because the parameters are alphabetical, so it reads bindings[8];
    // numberOfAttendees takes bindings[7] and tvClassName bindings[4].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootView.setTag(null);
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
      // Checked under the lock that invalidateAll and executeBindings take to write the flags.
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
    // No observable fields exist, so nothing here can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
