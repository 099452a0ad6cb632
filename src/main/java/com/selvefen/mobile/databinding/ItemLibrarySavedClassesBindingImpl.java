/*
 * Fills the saved classes binding from an inflated view tree. sViewsWithIds gives thirteen ids
 * slots 1 to 13, and mapBindings collects the views into a 14-slot array with the root
 * LinearLayout at slot 0. The private constructor then casts them into the base class fields
 * before invalidateAll queues the first rebind.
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
 * Views of layout/item_library_saved_classes; no variables, so executeBindings has nothing to set.
 */
public class ItemLibrarySavedClassesBindingImpl extends ItemLibrarySavedClassesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivImage, 1);
    sViewsWithIds.put(R.id.ivGradient, 2);
    sViewsWithIds.put(R.id.ivAudioImage, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvDescription, 5);
    sViewsWithIds.put(R.id.tvDuration, 6);
    sViewsWithIds.put(R.id.llLevel, 7);
    sViewsWithIds.put(R.id.ivIntensity, 8);
    sViewsWithIds.put(R.id.tvLevel, 9);
    sViewsWithIds.put(R.id.favoritesIcon, 10);
    sViewsWithIds.put(R.id.queedIcon, 11);
    sViewsWithIds.put(R.id.deleteIcon, 12);
    sViewsWithIds.put(R.id.ivMore, 13);
  }

  /**
   * -1 leaves every bit set, so hasPendingBindings is true from the start; invalidateAll then
   * keeps only 0x1 until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public ItemLibrarySavedClassesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the thirteen mapped slots plus the root slot 0; an id mapped past 13 would need this
    // count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemLibrarySavedClassesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the base constructor's alphabetical parameters, not table order: deleteIcon
    // takes bindings[12], favoritesIcon bindings[10] and tvTitle bindings[4].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    // Drops the layout's marker tag from the root, then setRootTag records this binding on it.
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
    // No observable fields are tracked, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
