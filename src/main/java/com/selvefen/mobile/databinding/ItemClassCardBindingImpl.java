/*
 * Holds the eleven id-tagged views of layout item_class_card and its CardView root, located once
 * through mapBindings and passed to the superclass constructor. The only state is mDirtyFlags. The
 * constructor's invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. Neither setVariable nor onFieldChange
 * changes the views or the flag.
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
 * Views of layout/item_class_card; no variables, so executeBindings has nothing to set.
 */
public class ItemClassCardBindingImpl extends ItemClassCardBinding {

  /**
   * Null means no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
   * the root, so the ids take slots 1 to 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBackground, 1);
    sViewsWithIds.put(R.id.gradient, 2);
    sViewsWithIds.put(R.id.tvMeditationPanel, 3);
    sViewsWithIds.put(R.id.tvMeditationBackground, 4);
    sViewsWithIds.put(R.id.tvTopClassName, 5);
    sViewsWithIds.put(R.id.ivFavorites, 6);
    sViewsWithIds.put(R.id.tvClassType, 7);
    sViewsWithIds.put(R.id.tvClassName, 8);
    sViewsWithIds.put(R.id.ivMore, 9);
    sViewsWithIds.put(R.id.tvClassShortDescription, 10);
    sViewsWithIds.put(R.id.tvDurationAndLevel, 11);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * -1L sets every bit, so a new instance counts as dirty until the constructor's invalidateAll
   * narrows the flag to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemClassCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots are the root at index 0 plus the eleven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemClassCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are positional. Each cast picks a slot from the table, so bindings[2], the
    // R.id.gradient view, goes first. The argument order must stay in step with the superclass
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root, so the binding can
    // later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes this write visible to hasPendingBindings and executeBindings when they run on
    // another thread.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1L.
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
    // Returning false reports that no field change needs a rebind; the binding observes no fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
