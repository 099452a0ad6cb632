/*
 * Shows a bottom sheet that adds the class passed in the navigation arguments to one or more of
 * the user's existing private collections, or hands off to creating a new collection. onCreate
 * sets the sheet style, onCreateView inflates the data-bound layout and attaches the view model,
 * and onViewCreated wires everything else. The list of collections loads into a multi-select
 * RecyclerView, and Save sends the selected collections with the class to the view model. The
 * sheet closes once that call reports success. Create closes the sheet and posts a fragment result
 * so the listener can start a new collection for the same class.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.AddNewExistingCollectionDialogBinding
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class AddToNewExistingCollectionDialog : BottomSheetDialogFragment() {
    private lateinit var binding: AddNewExistingCollectionDialogBinding
    /**
     * The arguments are built from the fragment's arguments Bundle on first access through
     * AddToNewExistingCollectionDialogArgs.fromBundle, which throws if classe is missing or null.
     */
    val args: AddToNewExistingCollectionDialogArgs by navArgs()
    /**
     * This is read lazily, so the arguments are parsed only when the Create button first needs the
     * class.
     */
    val classe by lazy{args.classe}
    /**
     * The view model is resolved from Koin, so its lifetime is whatever that module declares
     * rather than this fragment's.
     */
    val vm: AddToNewExistingDialogVM by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_new_existing_collection_dialog,
            container,
            false
        )
        binding.vm = vm
        // The lifecycle owner lets LiveData expressions in the layout refresh while the fragment
        // is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in the view callbacks.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = CollectionsAdapter()

        val collectionsRV = requireView().findViewById<RecyclerView>(R.id.rvList)
        collectionsRV.adapter = adapter

        // Selection is keyed by the adapter's stable ids as Long values under the id
        // "collectionSelection", with item hit-testing done by CollectionItemDetailsLookup.
        val tracker = SelectionTracker.Builder(
            "collectionSelection",
            requireView().findViewById<RecyclerView>(R.id.rvList),
            StableIdKeyProvider(requireView().findViewById(R.id.rvList)),
            CollectionItemDetailsLookup(requireView().findViewById(R.id.rvList)),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        adapter.tracker = tracker

        // Save stays hidden until at least one collection is selected
        val btSave = requireView().findViewById<TextView>(R.id.btSave)
        btSave.visibility = View.GONE

        tracker.addObserver(
            object : SelectionTracker.SelectionObserver<Long>(){
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    requireView().findViewById<TextView>(R.id.btSave).visibility =
                        if(tracker.selection.size() > 0)
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        )

        btSave.setDebouncedClickListener {
            // Each selected key is converted to Int and used as an index into adapter.list. For
            // example, keys {0, 2} pick the first and third collections.
            val items = MutableList(tracker.selection.size()){
                adapter.list[tracker.selection.elementAt(it).toInt()]
            }
            // The selection is paired with the class, and the outcome arrives through the
            // addToCollection observer below.
            vm.addToCollections(Pair(items.toList(), args.classe))
        }

        // Statuses other than SUCCESS are ignored, so the progress bar stays visible until a
        // successful load.
        vm.loadCollections().observe(viewLifecycleOwner, Observer {
            when(it.status){
                Status.SUCCESS ->{
                 // Only private collections are offered
                 val collection =
                     (it.data as CollectionsResponse?)?.collections?.mapNotNull {
                                collectionEx ->  collectionEx?.collection
                     }?.filter {
                         it.public != true
                     } ?: emptyList()
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    adapter.setCollections(collection)
                }
                else -> {
                    return@Observer
                }
            }
        })

        // Only success closes the sheet, so a failed add leaves the selection in place for another
        // try.
        vm.addToCollection().observe(viewLifecycleOwner, Observer {
            when(it.status){
                Status.SUCCESS ->{
                    back()
                }
                else -> {
                    return@Observer
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btCreate).setDebouncedClickListener {
            // The sheet closes first, then the result goes out under MORE_DIALOG_REQUEST with a
            // ClassEx wrapping the same class.
            back()
            setFragmentResult(MoreBottomDialogFragment.MORE_DIALOG_REQUEST,
                bundleOf(MoreBottomDialogFragment.ADD_TO_NEW_COLLECTION_RESPONSE to ClassEx(`class` = classe)))
        }

        requireView().findViewById<TextView>(R.id.btCancel).setDebouncedClickListener { back() }
    }

}
