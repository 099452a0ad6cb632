/*
 * Concrete binding for collection_classe_list_item. It maps the root and seven child views into an
 * eight-slot array, passes all of them to the superclass, clears the root's tag and stores itself
 * on the root. Because the root has an id, it becomes the public rootView field instead of a
 * private one. With no variables or observed fields, executeBindings only resets the dirty flag.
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
 * Views of layout/collection_classe_list_item; no variables, so executeBindings has nothing to
 * set.
 */
public class CollectionClasseListItemBindingImpl extends CollectionClasseListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The root is not listed here; it lands in slot 0.
    sViewsWithIds.put(R.id.ivImage, 1);
    sViewsWithIds.put(R.id.ivAudioBackgroundImage, 2);
    sViewsWithIds.put(R.id.ivAudioImage, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvDescription, 5);
    sViewsWithIds.put(R.id.tvDurationAndLevel, 6);
    sViewsWithIds.put(R.id.ivMore, 7);
  }

  /**
   * The value -1L marks everything dirty until invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CollectionClasseListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CollectionClasseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are read in the superclass's parameter order: ivAudioBackgroundImage from slot 2,
    // ivAudioImage 3, ivImage 1, ivMore 7, rootView 0, tvDescription 5, tvDurationAndLevel 6 and
    // tvTitle 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // This must come after super(...), because that call is what assigns rootView.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
