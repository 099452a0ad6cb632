/*
 * Shows a collection's cover and a bottom sheet of actions (rename, edit, delete, save to library,
 * save to downloads, cancel), then reports the chosen action to the host screen as a fragment
 * result. The collection comes from the activity-scoped SharedCollectionsVM. It is passed to the
 * dialog's own view model in onCreate, and it decides both the header layout and which actions are
 * visible. Delete and follow run through the view model, and their LiveData observers drive the
 * loader and post a result on success. The companion's moreDialogListener is what a host registers
 * to turn those results into navigation or callbacks.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import com.selvefen.mobile.screens.tabs.library.UserCollectionFragmentDirections
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.loader
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class CollectionOptionsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Sets the sheet container's layout params to MATCH_PARENT height once the view is attached.
     * If the parent is not a ViewGroup, the method returns and nothing is changed.
     */
    override fun onStart() {
        super.onStart()

        val d: ViewGroup = requireView().parent as? ViewGroup ?: return
        val rlp: ViewGroup.LayoutParams = d.layoutParams
        rlp.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Opens the sheet fully expanded with an automatic peek height. The theme read here is the one
     * set by setStyle in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_collection_options_dialog,
            container,
            false
        )
    }

    /**
     * prefs and vm come from Koin. sharedViewModel is scoped to the activity, so it holds the
     * collection the host screen selected before opening this dialog. args carries the navigation
     * arguments.
     */
    val prefs: Prefs by inject()
    val vm: CollectionOptionsFragmentVM by inject()
    private val networkConnectivityManager: NetworkConnectivityManager by inject()
    val sharedViewModel: SharedCollectionsVM by activityViewModels()
    val args: CollectionOptionsDialogFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run in onCreate, because DialogFragment calls onCreateDialog afterwards and
        // reads theme there.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)

        // If the shared collection is null, the view model receives nothing, and
        // configureCollectionOptions later returns before changing any action rows.
        sharedViewModel.collection.value?.let {
            vm.setCollection(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before the header is filled, so action visibility is already settled even if
        // the collection has no assets.
        configureCollectionOptions(args.isGloCollection)

        // A single coverImage gives the curated-style header, and the tile grid is hidden. For
        // example, creatorType "editor" becomes "Created by EDITOR". If there is no creator type,
        // the description is empty.
        if (sharedViewModel.collection.value?.assets?.coverImage != null) {
            requireView().findViewById<FlexboxLayout>(R.id.userCollectionLayout).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle).text = sharedViewModel.collection.value?.name
            requireView().findViewById<TextView>(R.id.tvDescription).text =
                sharedViewModel.collection.value?.creator?.creatorType?.let { "Created by ${it.toUpperCase()}" } ?: ""

            requireView().findViewById<ImageView>(R.id.ivImage)
                .loadUrl(sharedViewModel.collection.value?.assets!!.coverImage!!)
        }else {
            // Without a single cover, a list of coverImages fills the four-tile grid, and the
            // description says the user created it.
            if (sharedViewModel.collection.value?.assets?.coverImages != null) {
                requireView().findViewById<FlexboxLayout>(R.id.userCollectionLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTitle).text = sharedViewModel.collection.value?.name
                requireView().findViewById<TextView>(R.id.tvDescription).text =
                    requireView().findViewById<TextView>(R.id.tvDescription).context.getString(R.string.created_by_you)

                val ivProfileImages = arrayListOf(
                    requireView().findViewById<ImageView>(R.id.ivFirstUserBackgroundImage),
                    requireView().findViewById<ImageView>(R.id.ivSecondUserBackgroundImage),
                    requireView().findViewById<ImageView>(R.id.ivThirdUserBackgroundImage),
                    requireView().findViewById<ImageView>(R.id.ivFourthUserBackgroundImage),
                )

                // With exactly one image, the first tile's flex basis is set to 100% so it fills
                // the row, and the second tile is hidden. With two or more images, the second tile
                // is shown again.
                if (sharedViewModel.collection.value?.assets?.coverImages!!.size == 1){
                    requireView().findViewById<ImageView>(R.id.ivFirstUserBackgroundImage).let {
                        val lp = it.layoutParams
                        if (lp is FlexboxLayout.LayoutParams) {
                            lp.setFlexBasisPercent(100f)
                        }
                        it.layoutParams = lp
                    }
                    requireView().findViewById<ImageView>(R.id.ivSecondUserBackgroundImage).visibility = View.GONE
                }else{
                    requireView().findViewById<ImageView>(R.id.ivSecondUserBackgroundImage).visibility = View.VISIBLE
                }
                // Each image loads into the tile at the same index. A null entry is passed to
                // loadUrl as an empty string.
                sharedViewModel.collection.value?.assets!!.coverImages!!.forEachIndexed { index, image ->
                    ivProfileImages[index].loadUrl(image ?: "")
                }
            }
        }


        // Delete does not close the sheet here. Closing and reporting happen in the delete()
        // observer once the call succeeds.
        requireView().findViewById<TextView>(R.id.tvDeleteCollection).setDebouncedClickListener {
            vm.deleteCollection()
        }

        // Rename and edit make no server call. They pop the dialog and let the host act on the
        // posted option.
        requireView().findViewById<TextView>(R.id.tvRenameCollection).setDebouncedClickListener {
            back()
            setCollectionOption(RENAME_COLLECTION_OPTION)
        }

        requireView().findViewById<TextView>(R.id.tvEditCollection).setDebouncedClickListener {
            back()
            setCollectionOption(EDIT_COLLECTION_OPTION)
        }

        requireView().findViewById<TextView>(R.id.tvSaveCollection).setDebouncedClickListener {
            vm.followCollection()
        }

        // The DOWNLOAD result is posted only from saveUserCollection's completion callback, and
        // only when a shared collection exists.
        requireView().findViewById<TextView>(R.id.tvSaveToDownloads).setDebouncedClickListener {
            sharedViewModel.collection.value?.let { it1 ->
                vm.saveUserCollection(it1) {
                    back()
                    setCollectionOption(DOWNLOAD_COLLECTION_OPTION)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvCancel).setDebouncedClickListener {
            dismiss()
        }

        // The loader shows while LOADING and hides on SUCCESS or ERROR. Only SUCCESS closes the
        // dialog and reports DELETE. On ERROR the sheet stays open so the user can retry or
        // cancel.
        vm.delete().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    back()
                    setCollectionOption(DELETE_COLLECTION_OPTION)
                }
                Status.ERROR -> {
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
                else -> {
                }
            }
        }

        // Unlike delete, a failed follow dismisses the sheet, which makes onDismiss post
        // RETURN_COLLECTION_OPTION.
        vm.follow().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    back()
                    setCollectionOption(SAVE_COLLECTION_TO_LIBRARY_OPTION)
                }
                Status.ERROR -> {
                    loader(false)
                    dismiss()
                }
                Status.LOADING -> {
                    loader(true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Posting RETURN on every dismissal gives the host a signal even when the user cancels or
     * swipes the sheet away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setCollectionOption(RETURN_COLLECTION_OPTION)
    }

    /**
     * Every action uses the single COLLECTION_OPTIONS_REQUEST key. The chosen action travels under
     * COLLECTION_OPTION, which is the value the companion listener switches on.
     */
    private fun setCollectionOption(collectionOption: String) {
        setFragmentResult(
            COLLECTION_OPTIONS_REQUEST,
            bundleOf(COLLECTION_OPTION to collectionOption)
        )
    }

    /**
     * Actions are shown only when the device is online and authData has full access; missing
     * authData counts as no access. Offline or with limited access, every action row is hidden.
     * For a Glo collection, rename and edit are always hidden. Delete shows only when followed is
     * true, and save only when it is false, so a null followed hides both. For a user collection,
     * the save row is hidden and the other four rows are shown.
     */
    private fun configureCollectionOptions(isGloCollection: Boolean = false) {
        val showAllOptions =
            networkConnectivityManager.isConnected() && prefs.authData?.hasFullAccess() ?: false
        // This is read only in the final else branch, where showAllOptions is false, so it is GONE
        // there.
        val visibility = if (showAllOptions) View.VISIBLE else View.GONE

        val collection = sharedViewModel.collection.value ?: return

        if (showAllOptions) {
            // The same row reads as "remove from library" for a Glo collection and as "delete" for
            // the user's own collection.
            val deleteString = getString(
                if (isGloCollection) {
                    R.string.glo_collections_options_remove_collections_from_library
                } else {
                    R.string.library_collections_options_delete_this_collection
                }
            )

            requireView().findViewById<TextView>(R.id.tvDeleteCollection).text =
                deleteString

            if (isGloCollection) {
                val deleteOption = if (collection.followed == true) View.VISIBLE else View.GONE
                val saveOption = if (collection.followed == false) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.tvRenameCollection).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvEditCollection).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvDeleteCollection).visibility =
                    deleteOption
                requireView().findViewById<TextView>(R.id.tvSaveToDownloads).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.save_collections_layout).visibility =
                    saveOption
            } else {

                requireView().findViewById<TextView>(R.id.tvRenameCollection).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvEditCollection).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvDeleteCollection).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSaveToDownloads).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.save_collections_layout).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvRenameCollection).visibility = visibility
            requireView().findViewById<TextView>(R.id.tvEditCollection).visibility = visibility
            requireView().findViewById<TextView>(R.id.tvDeleteCollection).visibility = visibility
            requireView().findViewById<TextView>(R.id.tvSaveToDownloads).visibility = visibility
            requireView().findViewById<LinearLayoutCompat>(R.id.save_collections_layout).visibility =
                visibility
        }
    }

    /**
     * The request keys and option strings below form the contract between this dialog and
     * moreDialogListener, so the two must stay in sync.
     */
    companion object {
        const val RENAME_COLLECTION_REQUEST = "rename_collection_request"
        const val COLLECTION_OPTIONS_REQUEST = "collection_options"
        const val COLLECTION_OPTION = "collection_option"

        const val DELETE_COLLECTION_OPTION =
            "delete_collections_option"
        const val RENAME_COLLECTION_OPTION =
            "rename_collections_option"
        const val EDIT_COLLECTION_OPTION = "edit_collections_option"
        const val DOWNLOAD_COLLECTION_OPTION =
            "download_collections_option"
        const val SAVE_COLLECTION_TO_LIBRARY_OPTION =
            "save_collections_option"

        const val RETURN_COLLECTION_OPTION =
            "return_collections_option"

        /**
         * Options that are not matched below, such as DOWNLOAD, are ignored by this listener; EDIT
         * reaches only hosts that pass onEdit.
         */
        fun moreDialogListener(
            fragment: Fragment,
            onReturnFromDialog: () -> Unit,
            collection: Collection?,
            onEdit: () -> Unit = {}
        ) {
            // launchWhenCreated defers registration until the host reaches at least CREATED. The
            // listener is keyed on COLLECTION_OPTIONS_REQUEST, the same key setCollectionOption
            // posts under.
            fragment.lifecycleScope.launchWhenCreated {
                // Reacts to the option picked in the options dialog
                fragment.setFragmentResultListener(COLLECTION_OPTIONS_REQUEST) { _, bundle ->
                    when (bundle.getString(COLLECTION_OPTION)) {
                        // Options not listed here, such as DOWNLOAD, fall through the when
                        // expression and do nothing.
                        RENAME_COLLECTION_OPTION -> fragment.updateCollection()
                        DELETE_COLLECTION_OPTION -> fragment.deleteCollection(onReturnFromDialog)
                        SAVE_COLLECTION_TO_LIBRARY_OPTION ->
                            fragment.saveGloCollectionToLibrary(onReturnFromDialog)
                        // RETURN does not call back(), because the dialog has already closed
                        // itself. Only the host's callback runs.
                        RETURN_COLLECTION_OPTION -> returnFromCollection(onReturnFromDialog)
                        EDIT_COLLECTION_OPTION -> onEdit()
                    }
                }
            }
        }

        private fun Fragment.updateCollection() {
            navigate(
                when (findNavController().currentDestination?.id) {
                    R.id.user_collection_details_fragment ->
                        UserCollectionFragmentDirections
                            .collectionDetailsFragmentToRenameCollectionDialog()
                    R.id.collection_details_fragment ->
                        CollectionDetailsFragmentDirections
                            .collectionDetailsFragmentToRenameCollectionDialog()
                    else -> TODO("This navigation is not implemented:" +
                            findNavController().currentDestination)
                }
            )
        }

        /**
         * After a delete, back() leaves the host screen, because the collection it showed is gone.
         * The callback then runs.
         */
        private fun Fragment.deleteCollection(onReturnFromDialog: () -> Unit) {
            back()
            onReturnFromDialog()
        }

        /**
         * This only forwards to the callback, so hosts can refresh after any dismissal.
         */
        private fun returnFromCollection(onReturnFromDialog: () -> Unit) {
            onReturnFromDialog()
        }

        /**
         * This follows the same order as deleteCollection: back() first, then the host's callback.
         */
        private fun Fragment.saveGloCollectionToLibrary(onReturnFromDialog: () -> Unit) {
            back()
            onReturnFromDialog()
        }
    }
}
