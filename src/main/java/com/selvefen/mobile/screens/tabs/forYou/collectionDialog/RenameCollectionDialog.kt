/*
 * Bottom-sheet dialog that renames the collection currently held in the activity-scoped
 * SharedCollectionsVM. onViewCreated copies that collection's name into vm.collectionName, wires
 * the rename and close buttons, and observes the name to toggle the rename button. A rename tap
 * observes the result of vm.rename, showing the loader while it loads. On success it closes, posts
 * a fragment result and broadcasts updateCollections. The same broadcast is also sent whenever the
 * dialog is dismissed.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.RenameCollectionDialogBinding
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import com.selvefen.mobile.utilities.loader
import com.selvefen.mobile.viewmodels.RenameCollectionDialogVM
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope

class RenameCollectionDialog : BottomSheetDialogFragment() {
    /**
     * Resolved from the Koin scope on first access, which is binding setup in onCreateView.
     */
    val vm by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<RenameCollectionDialogVM>() }
    private lateinit var binding: RenameCollectionDialogBinding
    /**
     * Scoped to the activity, so it holds the collection another screen selected before opening
     * this dialog.
     */
    val sharedViewModel: SharedCollectionsVM by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.rename_collection_dialog,
            container,
            false
        )
        // Exposes vm to the layout's data-binding expressions.
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no selected collection this returns before any listener is wired, so neither button
        // reacts.
        val collection = sharedViewModel.collection.value ?: return
        binding.vm = vm
        requireView().findViewById<TextView>(R.id.btCreate).setDebouncedClickListener {
            // A collection without an id makes the tap do nothing; each tap with an id starts a
            // new observation of a rename result.
            collection.id?.let { collectionId ->
                vm.rename(collectionId, collection).observe(viewLifecycleOwner) { res ->
                    when (res.status) {
                        Status.SUCCESS -> {
                            loader(false)
                            back()
                            // Lets the fragment that opened this dialog tell a rename apart from
                            // other collection options under this request key.
                            setFragmentResult(
                                "rename_collection_request",
                                bundleOf("collection_option" to "rename_collections_option")
                            )
                            requireContext().sendEvent(BroadcastEvent.updateCollections)

                        }
                        Status.ERROR -> loader(false)
                        Status.LOADING -> loader(true)
                        else -> Unit
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            back()
        }
        // Set before observing, so the observer's first call enables the button for a non-empty
        // existing name.
        vm.collectionName.value = collection.name
        // The rename button is only enabled while a name is entered
        vm.collectionName.observe(
            viewLifecycleOwner,
            object : Observer<String> {
                override fun onChanged(s: String) {
                    requireView().findViewById<TextView>(R.id.btCreate).isEnabled = s.isNotEmpty()
                }
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, whether by the close button, a swipe or a successful rename.
        requireContext().sendEvent(BroadcastEvent.updateCollections)
    }

}
