/*
 * Fills the collection card binding from an inflated view tree. sViewsWithIds assigns fifteen view
 * ids to slots 1 to 15, and mapBindings walks the root and puts each match into a 16-slot array
 * with the root CardView at slot 0. The private constructor then casts the slots into the base
 * class fields before invalidateAll queues the first rebind.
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
 * Views of layout/item_library_collection_card; no variables, so executeBindings has nothing to
 * set.
 */
public class ItemLibraryCollectionCardBindingImpl extends ItemLibraryCollectionCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot number is the index the private constructor reads: R.id.ivMore maps to 15, so
   * bindings[15] becomes the ivMore argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gloCollectionLayout, 1);
    sViewsWithIds.put(R.id.ivBackground, 2);
    sViewsWithIds.put(R.id.tvCollectionTitle, 3);
    sViewsWithIds.put(R.id.tvCollectionName, 4);
    sViewsWithIds.put(R.id.tvCreatedBy, 5);
    sViewsWithIds.put(R.id.tvDurationAndLevel, 6);
    sViewsWithIds.put(R.id.userCollectionLayout, 7);
    sViewsWithIds.put(R.id.ivFirstUserBackgroundImage, 8);
    sViewsWithIds.put(R.id.ivSecondUserBackgroundImage, 9);
    sViewsWithIds.put(R.id.ivThirdUserBackgroundImage, 10);
    sViewsWithIds.put(R.id.ivFourthUserBackgroundImage, 11);
    sViewsWithIds.put(R.id.tvUserCollectionName, 12);
    sViewsWithIds.put(R.id.tvUserCollectionCreatedBy, 13);
    sViewsWithIds.put(R.id.tvUserDurationAndLevel, 14);
    sViewsWithIds.put(R.id.ivMore, 15);
  }

  private long mDirtyFlags = -1L;

  public ItemLibraryCollectionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the highest slot in sViewsWithIds plus one for the root; a new id given slot 16
    // without raising this count would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemLibraryCollectionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in the base constructor's parameter order, so they look shuffled:
    // gloCollectionLayout gets bindings[1], ivFirstUserBackgroundImage bindings[8] and
    // ivFourthUserBackgroundImage bindings[11].
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.flexbox.FlexboxLayout) bindings[7]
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
      // Read under the same lock that invalidateAll and executeBindings use when they write, so a
      // rebind on another thread is seen whole.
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
    // No observable fields are registered, since the local field count is 0, so a change is never
    // reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
