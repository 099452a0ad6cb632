/*
 * Shows a non-cancelable bottom dialog that gathers a rating, critique options and a comment for a
 * class or live stream, backed by an injected ClassFeedbackVM. onViewCreated passes the ids from
 * the navigation arguments to the view model, registers the observers, sets the title from the
 * completion status, logs the prompt and starts the critique config load. The loaded config is
 * kept in vm.configData. When the selected rating changes, the critique option views are rebuilt
 * from its positive or negative list and handed to a Flow helper for layout. A submit event
 * navigates to the thank-you dialog, and every dismissal logs that the prompt closed.
 */
package com.selvefen.mobile.screens.classfeedback

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.FeedbackOption
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ClassFeedbackFragmentBinding
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.utilities.loader
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

class ClassFeedbackFragment : ExpandedBottomDialogFragment() {

    /**
     * Public and injected through Koin; onCreateView assigns it to the layout binding so the
     * layout can read and write its state.
     */
    val vm: ClassFeedbackVM by inject()

    private val args: ClassFeedbackFragmentArgs by navArgs()
    private val classFeedbackServices: ClassFeedbackServices by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ClassFeedbackFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.class_feedback_fragment, container, false
        )

        val view = binding.root

        // dialog is null when the fragment is not shown as a dialog. setCancelable(false) stops
        // back presses and outside taps from dismissing it, which leaves the close button and the
        // code paths that call dismiss().
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
        }

        binding.apply {
            // Setting a lifecycle owner lets the binding observe the view model's LiveData in the
            // layout and update the views when values change.
            lifecycleOwner = this@ClassFeedbackFragment
            vm = this@ClassFeedbackFragment.vm
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Tablets are locked to portrait while the dialog is resumed. onPause hands them back to
        // full-sensor rotation.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the close button and the config-error path in
        // setupCritiquesObservers.
        vm.logClassFeedbackPromptClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDismissButton()
        vm.setIds(args.classFeedbackData.liveStreamId, args.classFeedbackData.classId)

        setupSelectedClassFeedbackObserver()
        setupCritiquesObservers()
        setupCLassFeedbackScreen()
        vm.logClassFeedbackPromptOpened()
        // The observer on loadCritiques is attached in setupCritiquesObservers before this call
        // starts the load.
        vm.startCritiquesLoad()

        logClassFeedbackPromptShown()
    }

    private fun setupDismissButton() {
        requireView().findViewById<ImageView>(R.id.btClose).setDebouncedClickListener {
            dismiss()
        }
    }

    private fun setupSelectedClassFeedbackObserver() {
        // Each emission first clears the selected state of all five rating icons. Only a non-null
        // value is passed on to logClassRating.
        vm.selectedClassRating.observe(viewLifecycleOwner, Observer { view ->
            unselectAllRatings()
            if (view != null) {
                vm.logClassRating(view)
            }
        })
    }

    private fun setupCritiquesObservers() {
        vm.loadCritiques().observe(viewLifecycleOwner, Observer {
            // On SUCCESS the data is stored in vm.configData, where updateCritiques later reads
            // the option lists. On ERROR a toast is shown and the dialog is dismissed, which also
            // triggers the close log in onDismiss. Any other status is ignored.
            when (it.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    vm.configData = it.data
                }
                Status.LOADING -> loader(this, true)
                Status.ERROR -> {
                    loader(this, false)
                    Toast.makeText(
                        requireContext(),
                        R.string.class_feedback_config_failure,
                        Toast.LENGTH_LONG
                    ).show()
                    dismiss()
                }
                else -> {}
            }
        })

        vm.selectedRating.observe(viewLifecycleOwner, Observer { rating ->
            if (rating > 0) {
                updateCritiques(rating)
                updateCritiqueTitle(rating)
            }
        })

        // The emitted value is ignored; any emission leads to the thank-you screen.
        vm.startSubmitFeedback.observe(viewLifecycleOwner, Observer {
            navigateToClassFeedbackThankYouScreen()
        })

        vm.comment.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The comment field is marked selected once the text length reaches
                // MAX_CHARACTER_THRESHOLD and unmarked when it drops below. A null comment leaves
                // the state unchanged.
                requireView().findViewById<TextInputLayout>(R.id.critiquesTextInputLayout)
                    .isSelected = it.length >= ClassFeedbackVM.MAX_CHARACTER_THRESHOLD
            }
        })

    }

    private fun setupCLassFeedbackScreen() {
        // The when covers all three statuses. NotCompleted clears the title to null rather than
        // leaving an earlier value.
        when (args.classFeedbackData.classCompletedStatus) {
            ClassFeedbackData.ClassCompletedStatus.PartiallyCompleted -> {
                vm.title.value = getString(R.string.class_feedback_title_before_you_leave)
            }

            ClassFeedbackData.ClassCompletedStatus.Completed -> {
                vm.title.value = getString(R.string.class_feedback_title_nicely_done)
            }

            ClassFeedbackData.ClassCompletedStatus.NotCompleted -> {
                vm.title.value = null
            }
        }
    }

    private fun updateCritiqueTitle(rating: Int) {
        // This uses the same threshold test as updateCritiques, so the header text matches the
        // list of options shown. postValue applies the value asynchronously on the main thread.
        if (rating >= ClassFeedbackVM.POSITIVE_THRESHOLD_RATING) {
            vm.critiqueTitle.postValue(getString(R.string.class_feedback_what_did_you_enjoy))
        } else {
            vm.critiqueTitle.postValue(getString(R.string.class_feedback_what_did_not_work))
        }
    }

    private fun logClassFeedbackPromptShown() {
        when (args.classFeedbackData.classCompletedStatus) {
            // Only Completed is logged as true; NotCompleted and PartiallyCompleted are both
            // logged as false.
            ClassFeedbackData.ClassCompletedStatus.Completed -> vm.logClassFeedbackPromptShown(
                true
            )
            ClassFeedbackData.ClassCompletedStatus.NotCompleted, ClassFeedbackData.ClassCompletedStatus.PartiallyCompleted -> vm.logClassFeedbackPromptShown(
                false
            )
        }
    }

    private fun unselectAllRatings() {
        // Each of the five rating icons is looked up and deselected on its own.
        requireView().findViewById<AppCompatImageView>(R.id.customerFeedbackRating1).isSelected =
            false
        requireView().findViewById<AppCompatImageView>(R.id.customerFeedbackRating2).isSelected =
            false
        requireView().findViewById<AppCompatImageView>(R.id.customerFeedbackRating3).isSelected =
            false
        requireView().findViewById<AppCompatImageView>(R.id.customerFeedbackRating4).isSelected =
            false
        requireView().findViewById<AppCompatImageView>(R.id.customerFeedbackRating5).isSelected =
            false
    }

    /**
     * Ratings of 4 or 5 show the positive options; lower ratings show the negative ones. If the
     * config or the list is null, no critiques are added, and the Flow gets whatever ids follow
     * index 6.
     */
    private fun updateCritiques(rating: Int) {
        // Clearing first removes the views for the previous rating. Without it, switching from,
        // say, 2 to 5 would keep the negative options and append the positive ones, and the Flow
        // would reference both sets.
        clearCritiques()
        if (rating >= ClassFeedbackVM.POSITIVE_THRESHOLD_RATING) {
            vm.configData?.config?.feedback?.options?.positive?.let {
                renderCritiques(it)
            }
        } else {
            vm.configData?.config?.feedback?.options?.negative?.let {
                renderCritiques(it)
            }
        }
        // setReferencedIds replaces the Flow's id list, so only the critique views that exist now
        // are laid out by it.
        requireView().findViewById<Flow>(R.id.critiquesFlowLayout)
            .setReferencedIds(getReferenceIdsFoFlowLayout().toIntArray())
    }

    /**
     * Removes every child, then adds back only the six fixed views (the Flow that lays out the
     * critiques among them). Critique views are added after them, so they start at index 6.
     */
    private fun clearCritiques() {
        //If there are critiques to remove
        if (requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout).childCount > 1) {

            // Every fixed view is fetched from critiquesLayout by id while it is still attached,
            // so the same instances can be re-added after removeAllViews.
            val critiquesHeader = requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .getViewById(R.id.critiquesHeader)

            val critiquesLabel = requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .getViewById(R.id.critiquesLabel)

            val commentsHeader = requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .getViewById(R.id.critiquesCommentsHeader)

            val commentsTextLayout =
                requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                    .getViewById(R.id.critiquesTextInputLayout)

            val submitButton =
                requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                    .getViewById(R.id.submitFeedbackButton)

            val critiquesFlow = requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .getViewById(R.id.critiquesFlowLayout)

            // The fixed views were looked up above, before this call, so they can be re-added
            // afterwards. The order they are added back keeps the first six indices reserved.
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout).removeAllViews()

            // The re-add order fixes the first six child indices that getReferenceIdsFoFlowLayout
            // skips.
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(critiquesHeader)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(critiquesLabel)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(commentsHeader)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(commentsTextLayout)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(submitButton)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                .addView(critiquesFlow)
        }
    }

    /**
     * Children from index 6 on are critique views, because clearCritiques puts the six fixed
     * views back first. For example, six fixed views plus three critiques give childCount 9, so
     * indices 6, 7 and 8 are returned.
     */
    private fun getReferenceIdsFoFlowLayout(): ArrayList<Int> {
        val referenceIds = arrayListOf<Int>()

        //Critiques start at index 6 in the top level container
        if (requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout).childCount > 1) {
            val childCount =
                requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout).childCount
            (6 until childCount).forEach{
                referenceIds.add(
                    requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout)
                        .getChildAt(it).id
                )
            }
        }

        return referenceIds
    }

    /**
     * Each option view gets a click listener that passes the clicked view to vm.toggleCritique,
     * which handles the selection.
     */
    private fun createCritiqueTextView(critique: FeedbackOption): FeedbackOptionItemView {
        return FeedbackOptionItemView(requireContext(),
            critique,
            View.OnClickListener { view ->
                vm.toggleCritique(view)
            }
        )
    }

    private fun renderCritiques(critiquesList: List<FeedbackOption>) {
        // The views are appended after the fixed children in list order, so the Flow places them
        // in the same order as the config list.
        critiquesList.forEach {
            val critiqueView = createCritiqueTextView(it)
            requireView().findViewById<ConstraintLayout>(R.id.critiquesLayout).addView(critiqueView)
        }
    }

    private fun navigateToClassFeedbackThankYouScreen() {
        // The generated directions action leads to the thank-you dialog.
        findNavController().navigate(ClassFeedbackFragmentDirections.classFeedbackToClassFeedbackThankYouDialog())
    }
}
