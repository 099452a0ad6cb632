/*
 * Concrete binding for the name-and-duration card. The constructor gathers the root LinearLayout
 * and four TextViews from the view tree in a single mapBindings pass, hands the TextViews to the
 * parent constructor and schedules a first rebind. With no variables or observed fields,
 * executeBindings only resets the dirty state.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public class ClassDetailsItemNameAndDurationCardBindingImpl extends ClassDetailsItemNameAndDurationCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 4 are assigned here and slot 0 is the root, so mapBindings is asked for 5
    // entries.
    sViewsWithIds.put(R.id.tvClassType, 1);
    sViewsWithIds.put(R.id.tvTeacherName, 2);
    sViewsWithIds.put(R.id.tvLevel, 3);
    sViewsWithIds.put(R.id.tvDuration, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ClassDetailsItemNameAndDurationCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ClassDetailsItemNameAndDurationCardBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Reorders slots into the parent's parameter order. For example, duration comes from slot 4,
    // and teacher name comes from slot 2, which holds the view with R.id.tvTeacherName.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
      // Stays true from construction until the first executeBindings run: the flag starts at -1,
      // invalidateAll sets it to 1, and only executeBindings sets it to 0.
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
