/*
 * Shows one collection as a scrolling list: a title, a description with a follow button, and a
 * grid of its classes. The activity-scoped SharedCollectionsVM holds the current collection, and
 * each value it receives rebuilds the whole adapter through populateAdapter. Two fetch results,
 * for registered and unregistered users, post fresh collections into that shared holder. A
 * collection-update broadcast asks the view model to fetch again. The follow LiveData lives as
 * long as the fragment and is re-observed on each rebuild.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.CollectionOptionsDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import com.selvefen.mobile.utilities.ColumnGroup
import com.selvefen.mobile.utilities.ProtectUtils
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject

class CollectionDetailsFragment : Fragment(R.layout.list_layout) {

    val vm: CollectionDetailsFragmentVM by inject()
    val sharedViewModel: SharedCollectionsVM by activityViewModels()
    /**
     * Read once from the shared collection when the view is created, so the broadcast reloads that
     * id even after other collections are posted.
     */
    private var collectionId: String = ""
    // vm.follow() makes a new LiveData on each call; one is kept so that each rebuild replaces its observer.
    private val followResult by lazy { vm.follow() }

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager


    val prefs: Prefs by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        MoreBottomDialogFragment.moreDialogListener(this) {

        }

        CollectionOptionsDialogFragment.moreDialogListener(
            this,
            {
            },

            sharedViewModel.collection.value,
        )

        groupAdapter = GroupAdapter()


        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = groupLayoutManager
        recyclerView.adapter = groupAdapter

        collectionId = sharedViewModel.collection.value?.id ?: ""


        registerCollectionUpdateReceiver()
        // Setup observers
        setupCollectionObservers()

    }

    private fun registerCollectionUpdateReceiver() {

        registerReceiver(this, BroadcastEvent.updateCollections) {
            // Refetches by the stored id whenever the updateCollections broadcast arrives, tied to
            // this fragment through the registerReceiver helper.
            vm.fetchCollection(collectionId)
        }
    }

    private fun setupCollectionObservers() {
        // Null values are skipped, so the list keeps its last content until a non-null collection
        // arrives.
        sharedViewModel.collection.observe(viewLifecycleOwner) { collection ->
            collection?.let { populateAdapter(it) }
        }

        vm.fetchRegisteredCollectionById().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    loader(false)
                    // The registered response nests the collection one level deeper than the
                    // unregistered one below, and a null at any level leaves the shown collection
                    // unchanged. postValue hands the value to the main thread later, so the
                    // rebuild runs after this callback.
                    result.data?.let { response ->
                        response.collection?.collection?.let { collection ->
                            sharedViewModel.collection.postValue(collection)
                        }
                    }
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
                else -> {}
            }
        }

        vm.fetchUnregisteredCollectionById().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    loader(false)
                    result.data?.let { response ->
                        response.collection?.let { collection ->
                            sharedViewModel.collection.postValue(collection)
                        }
                    }
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
                else -> {}
            }
        }
    }

    private fun populateAdapter(collection: Collection) {
        // Tablets lay out classes in two columns and phones in one; the count is passed to each
        // ClassListItem.
        val columns = if (resources.getBoolean(R.bool.isTablet)) 2 else 1
        var collectionDescriptionItem: CollectionDescriptionItem? = null

        // Each rebuild starts empty, so a posted collection replaces the list instead of appending
        // to it.
        groupAdapter.clear() // Clear the existing items in the adapter
        groupAdapter.add(
            Section(
                TitleItem(
                    this, collection, networkConnectivityManager
                )
            )
        )

        collectionDescriptionItem = CollectionDescriptionItem(
            collection, networkConnectivityManager
        ) {

            // Requires collection.id to be non-null when the follow button is tapped.
            ProtectUtils.runProtected(requireContext(), prefs) {
                vm.follow(collection.id!!)

            }


        }

        groupAdapter.add(

            Section(

                collectionDescriptionItem
            )
        )


        // Null entries and entries without a class are dropped, and a null class list gives an
        // empty grid. For example, [a, null, b], where b has no class, yields only a's class.
        val collectionItems = collection.classes?.mapNotNull { it?.`class` } ?: emptyList()

        val groupItem = ColumnGroup(collectionItems.map {
            ClassListItem(
                findNavController(),
                prefs,
                it,
                columns,
                mixPanelLogger,
                adjustLogger,
                networkConnectivityManager
            )
        })

        groupAdapter.add(groupItem)


        // Removing first keeps a single observer on the shared follow LiveData; otherwise each
        // rebuild would add one more, and one success would run every one of them.
        followResult.removeObservers(viewLifecycleOwner)
        followResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    loader(true)
                }

                Status.SUCCESS -> {
                    loader(false)
                    // Captures the item built in this rebuild, so only the newest description item
                    // hides its save button.
                    collectionDescriptionItem?.hideSaveButton()

                }

                Status.ERROR -> {
                    loader(false)
                }

                else -> {}
            }
        }


    }

}
