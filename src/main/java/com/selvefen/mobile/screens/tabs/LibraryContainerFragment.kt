/*
 * Builds the library tab: a set of shortcut rows that each navigate to a category screen, plus a
 * grid of saved classes fed by the view model's savedClasses LiveData. onViewCreated first wires
 * the click handlers, then the RecyclerView, then observers for saved classes and connectivity, in
 * that order. Connectivity reaches the screen two ways: the manager's LiveData toggles the offline
 * banner, and broadcast events, subscribed only between onStart and onStop, re-run updateEnabled.
 * updateEnabled enables or disables most category rows based on whether the device is connected.
 */
package com.selvefen.mobile.screens.tabs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.library.ClassesFragment.TYPE
import com.selvefen.mobile.screens.tabs.library.SavedClassItem
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class LibraryContainerFragment : Fragment(R.layout.fragment_library_container) {

    /**
     * Obtained from Koin with inject rather than a ViewModel delegate, so its lifetime follows
     * however Koin is set up to provide it, not this fragment's ViewModel store.
     */
    val vm: LibraryContainerFragmentVM by inject()

    private val prefs: Prefs by inject()

    private val sharedViewModel: SharedCollectionsVM by activityViewModels()



    private val networkConnectivityManager: NetworkConnectivityManager by inject()
    private val eventBroadcastManager: EventBroadcastManager by inject()

    /**
     * Both lateinit fields are assigned in onViewCreated before the RecyclerView and the
     * saved-classes observer use them.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. On
        // the first back press it only disables itself, so that press is consumed and later
        // presses fall through to other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            isEnabled = false
        }




        // Runs before the adapter is built; it needs only the inflated view, which requireView()
        // returns from here on.
        addItemHandling()

        groupAdapter = GroupAdapter()

        // Tablets lay out two columns and phones one; for example, on a tablet the
        // GridLayoutManager below gets spanCount 2.
        if (resources.getBoolean(R.bool.isTablet)) {
            groupAdapter.spanCount = 2
        } else {
            groupAdapter.spanCount = 1
        }


        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        // Lets each groupie item report its own span size to the grid instead of always taking one
        // cell.
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            this.layoutManager = groupLayoutManager
            adapter = groupAdapter

            // Called on the RecyclerView as the receiver of the with block.
            buildDecorationWithInsets(8, 8, 24, 24)

            addOnScrollListener(LibraryContainerPagingListener(this@LibraryContainerFragment, groupLayoutManager))

        }
        // SUCCESS shows the recents section and adds one SavedClassItem per non-null class, in
        // list order; ERROR hides the section; any other status leaves the UI as it is.
        vm.savedClasses.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<FrameLayout>(R.id.llRecents).visibility = View.VISIBLE
                    // A null data or classes list adds nothing, but the section is still made
                    // visible.
                    it.data?.classes?.filterNotNull()?.forEach { saved ->
                        groupAdapter.add(
                            SavedClassItem(
                                lifecycleScope,
                                findNavController(),
                                prefs,
                                vm.classById(),
                                saved,
                                if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                networkConnectivityManager
                            ) { classID ->
                                // open the class detail
                                findNavController().navigate(
                                    LibraryContainerFragmentDirections.actionLibraryFragmentToClassesNavGraph(classID.`class`)
                                )
                            }
                        )
                    }

                }

                // Only hides the section; items already added to the adapter stay in it.
                Status.ERROR -> {
                    requireView().findViewById<FrameLayout>(R.id.llRecents).visibility = View.GONE

                }

                else -> {
                }
            }

        }

        // Every false emission shows the offline banner and a long toast, so repeated offline
        // updates repeat the toast. activity?.let skips the toast if the fragment has been
        // detached.
        networkConnectivityManager.connectionAvailableLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ConstraintLayout>(R.id.offlineView).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.offlineView).visibility =
                    View.VISIBLE
                activity?.let {
                    Toast.makeText(
                        it,
                        getString(R.string.offline_still_message),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }

        }

        MoreBottomDialogFragment.moreDialogListener(this) {
        }

    }
    /**
     * Paired with onStop so the broadcast subscription exists only while the fragment is started,
     * and each start creates a fresh one.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    /**
     * Each click target uses a debounced listener, so a rapid double tap is not meant to fire two
     * navigations. Most category rows go to the same Classes destination and differ only in the
     * TYPE argument passed.
     */
    fun addItemHandling(){
        // Sets the initial enabled state from the current connection before any broadcast event
        // arrives.
        updateEnabled()

        requireView().findViewById<TextView>(R.id.meditationTimerTv).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToMeditationTimer()
            )
        }

        requireView().findViewById<ImageView>(R.id.meditationTimerButton).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToMeditationTimer()
            )
        }

        requireView().findViewById<ImageView>(R.id.settingsButton).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToSettings()
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.classesItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.CLASSES
                )
            )

        }
        requireView().findViewById<ConstraintLayout>(R.id.favoritesItem)
            .setDebouncedClickListener {
                findNavController().navigate(
                    LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                        TYPE.FAVORITES
                    )
                )

            }

        requireView().findViewById<ConstraintLayout>(R.id.classScheduleItem)
            .setDebouncedClickListener {
                findNavController().navigate(
                    LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                        TYPE.CLASS_SCHEDULE
                    )
                )

            }

        requireView().findViewById<ConstraintLayout>(R.id.classHistoryItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.CLASS_HISTORY
                )
            )

        }

        requireView().findViewById<ConstraintLayout>(R.id.programsItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.PROGRAMS
                )
            )

        }

        requireView().findViewById<ConstraintLayout>(R.id.collectionsItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.COLLECTIONS
                )
            )

        }

        requireView().findViewById<ConstraintLayout>(R.id.teachersItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.TEACHERS
                )
            )

        }


        requireView().findViewById<ConstraintLayout>(R.id.downloadsItem).setDebouncedClickListener {
            findNavController().navigate(
                LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                    TYPE.DOWNLOADS
                )
            )

        }



        // Opens the same CLASSES list as the classes row.
        requireView().findViewById<TextView>(R.id.tvViewAll).setDebouncedClickListener{
            findNavController().navigate(LibraryContainerFragmentDirections.actionLibraryFragmentToClasses(
                TYPE.CLASSES))
        }

        // Tapping the offline banner asks the connectivity manager to run a network request again.
        requireView().findViewById<ConstraintLayout>(R.id.offlineView).setDebouncedClickListener{
            forceNetworkCheck()
        }
    }

    private fun forceNetworkCheck(){
        networkConnectivityManager.forceNetworkRequest()
    }



    /**
     * Holds the current subscription so onStop can dispose it; null while the fragment is stopped.
     */
    private var broadcastListener: Disposable? = null
    private fun registerReceiver() {
        // Events are subscribed on a new thread but delivered on the main thread, so processEvent
        // can touch views. doOnError only logs; it does not replace the error.
        broadcastListener = eventBroadcastManager.sharedBroadCastEventsReceiver
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d("Error") }
            .subscribe {
                processEvent(it)
            }
    }

    private fun unregisterReceiver() {
        // Clearing the field after disposing means a second call finds null and does nothing.
        broadcastListener?.dispose()
        broadcastListener = null
    }

    private fun processEvent(event: EventBroadcastManager.RxBroadCastEvent) {
        Timber.d("Event Broadcast:" + event + ".name")

        // Only offline and online events change anything here; all other event types are ignored.
        when (event) {

            EventBroadcastManager.RxBroadCastEvent.offline,
            EventBroadcastManager.RxBroadCastEvent.online -> {
                updateEnabled()
            }

            else -> {
                //do nothing

            }
        }
    }


    /**
     * Reads isConnected() once per row, so all seven rows reflect the same connection state.
     * downloadsItem, the meditation timer, settings and view-all are not in the list, so they stay
     * clickable while offline. The safe call skips any row that findViewById does not find.
     */
    private fun updateEnabled(){
        listOf(
        requireView().findViewById<ConstraintLayout>(R.id.favoritesItem),
        requireView().findViewById<ConstraintLayout>(R.id.classesItem),
        requireView().findViewById<ConstraintLayout>(R.id.classScheduleItem),
        requireView().findViewById<ConstraintLayout>(R.id.classHistoryItem),
        requireView().findViewById<ConstraintLayout>(R.id.programsItem),
        requireView().findViewById<ConstraintLayout>(R.id.collectionsItem),
        requireView().findViewById<ConstraintLayout>(R.id.teachersItem)).forEach {
            it?.isEnabled = networkConnectivityManager.isConnected()
        }


    }

}
