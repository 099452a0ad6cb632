/*
 * Concrete binding for fragment_collection_options_dialog. The public constructor asks mapBindings
 * for an 18-slot array. The private one casts the slots into the sixteen superclass fields plus
 * two private containers, clears layout tags and attaches itself to the root. With no variables or
 * observed fields, it keeps only mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.selvefen.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public class FragmentCollectionOptionsDialogBindingImpl extends FragmentCollectionOptionsDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids fill slots 3 through 17. Slots 0, 1 and 2 (the root, the inner LinearLayout and
        // saveCollectionsLayout) are found through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 3);
        sViewsWithIds.put(R.id.userCollectionLayout, 4);
        sViewsWithIds.put(R.id.ivFirstUserBackgroundImage, 5);
        sViewsWithIds.put(R.id.ivSecondUserBackgroundImage, 6);
        sViewsWithIds.put(R.id.ivThirdUserBackgroundImage, 7);
        sViewsWithIds.put(R.id.ivFourthUserBackgroundImage, 8);
        sViewsWithIds.put(R.id.tvCollection, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvDescription, 11);
        sViewsWithIds.put(R.id.tvRenameCollection, 12);
        sViewsWithIds.put(R.id.tvEditCollection, 13);
        sViewsWithIds.put(R.id.tvDeleteCollection, 14);
        sViewsWithIds.put(R.id.tvSaveCollection, 15);
        sViewsWithIds.put(R.id.tvSaveToDownloads, 16);
        sViewsWithIds.put(R.id.tvCancel, 17);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentCollectionOptionsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, which holds tvCancel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionOptionsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump. For example,
        // ivFirstUserBackgroundImage is slot 5, while ivImage, passed third, is slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayoutCompat) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (FlexboxLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Root and inner container were matched by binding tags. Clearing those tags leaves the
        // views free of mapping markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 was also found by its binding tag, so that tag is cleared like those of the two
        // containers above.
        this.saveCollectionsLayout.setTag(null);
        // Stores this binding on the root so a later lookup on that view returns this object.
        setRootTag(root);
        // Schedules the first pass by setting the flag to 0x1 and requesting a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id gets true and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flag, since no expressions feed these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
