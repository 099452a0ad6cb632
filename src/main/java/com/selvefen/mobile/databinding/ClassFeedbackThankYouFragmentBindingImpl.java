/*
 * Binds the thank-you layout, where both the close button and the return button make the current
 * view model exit. Two callback objects carry source ids 1 and 2 and forward clicks to
 * _internalCallbackOnClick. That method reads mVm only at click time, so the listeners are
 * attached once, on a full pass. As a result, setting a new view model changes no views, and the
 * layout observes no fields.
 */
package com.selvefen.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public class ClassFeedbackThankYouFragmentBindingImpl extends ClassFeedbackThankYouFragmentBinding implements com.selvefen.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Title and subtitle have ids but no binding, and they take slots 3 and 4 of the 5-slot
        // array. Slots 0 to 2 hold the root and the two buttons, found by tag.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor, each callback hands its source id back to this binding
     * through the Listener interface it implements.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ClassFeedbackThankYouFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClassFeedbackThankYouFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btClose.setTag(null);
        this.classFeedbackThankYouBottomSheet.setTag(null);
        this.returnToGloButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selvefen.mobile.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selvefen.mobile.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but executeBindings acts only on 0x2, so no view changes.
            // The new view model takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, which matches the local field count of 0 given to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read vm
        com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM vm = mVm;

        // Only invalidateAll sets 0x2, so the listeners are attached on full passes alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btClose.setOnClickListener(mCallback1);
            this.returnToGloButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 comes from the close button, and with no view model set the click does
            // nothing.
            case 1: {
                // vm
                com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM vm = mVm;

                if (vm != null) {
                    vm.exit();
                }
                break;
            }
            // Source id 2 comes from the return button, which leads to the same exit call. An
            // unknown id matches no case and is ignored.
            case 2: {
                // vm
                com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM vm = mVm;

                if (vm != null) {
                    vm.exit();
                }
                break;
            }
        }
    }
}
