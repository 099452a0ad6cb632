/*
 * Binds a feedback screen's view model to a scrolling layout. The layout has a title, a critique
 * header, a comment box, five rating views and a submit button. A new view model, or a change in
 * any of its four observed LiveData fields, sets bits in mDirtyFlags. executeBindings later takes
 * those bits, re-reads only the affected values and pushes them into the views. The comment box is
 * two-way: edits flow back into vm.comment through an inverse listener, and clicks go through two
 * cached listener objects that hold the current view model.
 */
package com.selvefen.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public class ClassFeedbackFragmentBindingImpl extends ClassFeedbackFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have ids but no binding expressions, each with its slot in the bindings
     * array. Slots 0 to 10 are the bound views found by tag and slots 11 to 19 are these, which
     * gives the 20 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.class_feedback_bottom_sheet, 11);
        sViewsWithIds.put(R.id.ivRatingTitle, 12);
        sViewsWithIds.put(R.id.customerFeedbackSubtitle1, 13);
        sViewsWithIds.put(R.id.ratingCardLayout, 14);
        sViewsWithIds.put(R.id.customerFeedbackSubtitle2, 15);
        sViewsWithIds.put(R.id.customerFeedbackRating, 16);
        sViewsWithIds.put(R.id.inputChips, 17);
        sViewsWithIds.put(R.id.critiquesCommentsHeader, 18);
        sViewsWithIds.put(R.id.tfCritiquesTextBox, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mVmSelectClassRatingAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first need and then reused, so a rebind only swaps the
     * view model it holds.
     */
    private OnClickListenerImpl1 mVmSubmitFeedbackAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener critiquesTextBoxandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The listener reads mVm when it fires, so it keeps working after setVm without being
        // reinstalled. If the view model or its comment LiveData is null, the edit is dropped.
        // Writing the value makes the LiveData notify, which sets flag 0x4, so the next pass
        // pushes the same text back into the box.
        @Override
        public void onChange() {
            // Writes the edited text back into vm.comment
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(critiquesTextBox);
            // localize variables for thread safety
            // vm
            com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null ? vm.comment : null
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCommentVmCommentValue = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.comment != null
            boolean vmCommentJavaLangObjectNull = false;
            // vm != null ? vm.comment : null
            vmCommentVmCommentValue = ((vmJavaLangObjectNull) ? (vm.getComment()) : (null));

            vmCommentJavaLangObjectNull = (vmCommentVmCommentValue) != (null);
            if (vmCommentJavaLangObjectNull) {
                // vm.comment.setValue((java.lang.String) callbackArg_0)
                vmCommentVmCommentValue.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.critiqueTitle
        flag 2 (0x4L): vm.comment
        flag 3 (0x8L): vm.selectedRating
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.selectedRating.getValue() > 0 is false
        flag 7 (0x80L): vm.selectedRating.getValue() > 0 is true
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a 20-slot array with the views found by tag or by
     * the ids in sViewsWithIds, and the private constructor then unpacks that array.
     */
    public ClassFeedbackFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ClassFeedbackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. The array entries are passed in the order
        // in which the base constructor declares its views.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.GridLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        // Clears the tags that marked these views for mapping, now that each one is held in a
        // field.
        this.critiquesHeader.setTag(null);
        this.critiquesLayout.setTag(null);
        this.critiquesTextBox.setTag(null);
        this.customerFeedbackRating1.setTag(null);
        this.customerFeedbackRating2.setTag(null);
        this.customerFeedbackRating3.setTag(null);
        this.customerFeedbackRating4.setTag(null);
        this.customerFeedbackRating5.setTag(null);
        this.customerFeedbackTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.submitFeedbackButton.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, and until that pass runs hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every mask in
                // executeBindings includes it. A full pass therefore re-reads every value, and it
                // also installs the text watcher, which only this bit triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings, which clears them
            // all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model, and any other id returns false so the caller knows this
        // layout has no such variable.
        if (1 == variableId) {
            setVm((com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of every per-value mask. The next pass therefore re-reads all four
            // LiveData, moves their observers to the new instances and rebinds the click
            // listeners, but it does not reinstall the text watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title, 1 the
        // critique title, 2 the comment and 3 the selected rating. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCritiqueTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmSelectedRating((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the field dirty and returns true. The
        // three handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCritiqueTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmCritiqueTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmComment(androidx.lifecycle.MutableLiveData<java.lang.String> VmComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectedRating(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectedRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleValue = null;
        OnClickListenerImpl vmSelectClassRatingAndroidViewViewOnClickListener = null;
        java.lang.String vmCritiqueTitleValue = null;
        OnClickListenerImpl1 vmSubmitFeedbackAndroidViewViewOnClickListener = null;
        java.lang.String vmCommentValue = null;
        int vmSelectedRatingInt0ViewVISIBLEViewGONE = 0;
        com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM vm = mVm;

        // Mask 0x3f covers every input bit. For example, after only vm.title changes, dirtyFlags
        // is 0x1, so the only parts that run are the 0x31 block and the final title setText; 0x1
        // shares no bit with 0x32, 0x30, 0x34 or 0x38.
        if ((dirtyFlags & 0x3fL) != 0) {

            if((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
                if(vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                }
                // Observes the current view model's title, or passes null when there is no view
                // model, so that later title changes reach onFieldChange. With no view model or no
                // LiveData, the title text becomes null.
                updateLiveDataRegistration(0, vmTitle);
                if(vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleValue = vmTitle.getValue();
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmCritiqueTitle = null;
                if(vm != null) {
                        // read vm.critiqueTitle
                        vmCritiqueTitle = vm.getCritiqueTitle();
                }
                updateLiveDataRegistration(1, vmCritiqueTitle);
                if(vmCritiqueTitle != null) {
                        // read vm.critiqueTitle.getValue()
                        vmCritiqueTitleValue = vmCritiqueTitle.getValue();
                }
            }
            // Listeners are rebuilt only when the view model changes or on a full pass. With a
            // null view model both locals stay null, so the setOnClickListener calls below remove
            // any earlier listeners.
            if((dirtyFlags & 0x30L) != 0) {
                if(vm != null) {
                        // read vm.selectClassRating
                        vmSelectClassRatingAndroidViewViewOnClickListener = ((mVmSelectClassRatingAndroidViewViewOnClickListener == null) ? (mVmSelectClassRatingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSelectClassRatingAndroidViewViewOnClickListener).setValue(vm);
                        // read vm.submitFeedback
                        vmSubmitFeedbackAndroidViewViewOnClickListener = ((mVmSubmitFeedbackAndroidViewViewOnClickListener == null) ? (mVmSubmitFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmSubmitFeedbackAndroidViewViewOnClickListener).setValue(vm);
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmComment = null;
                if(vm != null) {
                        // read vm.comment
                        vmComment = vm.getComment();
                }
                updateLiveDataRegistration(2, vmComment);
                if(vmComment != null) {
                        // read vm.comment.getValue()
                        vmCommentValue = vmComment.getValue();
                }
            }
            if((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectedRating = null;
                if(vm != null) {
                        // read vm.selectedRating
                        vmSelectedRating = vm.getSelectedRating();
                }
                // safeUnbox turns a missing value into 0, so a null LiveData or a null rating
                // counts as no rating. For example, a rating of 3 gives VISIBLE, while null or 0
                // gives GONE.
                updateLiveDataRegistration(3, vmSelectedRating);
                // read vm.selectedRating.getValue() > 0
                boolean vmSelectedRatingInt0 = ViewDataBinding.safeUnbox(vmSelectedRating != null ? vmSelectedRating.getValue() : null) > 0;
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmSelectedRatingInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // comments are only shown once a rating was chosen
                vmSelectedRatingInt0ViewVISIBLEViewGONE = ((vmSelectedRatingInt0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // Each view is written only when its value's bit, the view model bit or the full bit
            // is set, so unrelated changes leave it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.critiquesHeader, vmCritiqueTitleValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.critiquesLayout.setVisibility(vmSelectedRatingInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.critiquesTextBox, vmCommentValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher is installed only on a full pass, because it looks up the view model
            // each time it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.critiquesTextBox, null, null, null, critiquesTextBoxandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All five rating views share one listener, and the clicked view is the argument
            // passed to selectClassRating.
            this.customerFeedbackRating1.setOnClickListener(vmSelectClassRatingAndroidViewViewOnClickListener);
            this.customerFeedbackRating2.setOnClickListener(vmSelectClassRatingAndroidViewViewOnClickListener);
            this.customerFeedbackRating3.setOnClickListener(vmSelectClassRatingAndroidViewViewOnClickListener);
            this.customerFeedbackRating4.setOnClickListener(vmSelectClassRatingAndroidViewViewOnClickListener);
            this.customerFeedbackRating5.setOnClickListener(vmSelectClassRatingAndroidViewViewOnClickListener);
            this.submitFeedbackButton.setOnClickListener(vmSubmitFeedbackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerFeedbackTitle, vmTitleValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM value;
        /**
         * Returns null for a null view model, so a rebind without a view model leaves the views
         * with no listener at all.
         */
        public OnClickListenerImpl setValue(com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // ViewSwazzledHooks is called with this listener and the clicked view before the view
            // model handles the click.
            ViewSwazzledHooks.OnClickListener._preOnClick(this, arg0);
            this.value.selectClassRating(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM value;
        /**
         * Follows the same contract as OnClickListenerImpl.setValue, but its clicks go to
         * submitFeedback.
         */
        public OnClickListenerImpl1 setValue(com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, arg0);
            this.value.submitFeedback(arg0); 
        }
    }
}
