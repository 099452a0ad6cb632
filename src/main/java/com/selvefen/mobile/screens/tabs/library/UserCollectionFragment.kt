/*
 * Shows one user collection of classes as a header plus a list of class items, and lets the user
 * open a class or, in edit mode, remove one from the collection. Every reload goes through
 * loadDefaultCollection, which hands the id held by the activity-scoped SharedCollectionsVM to
 * vm.setCollectionId. The observer on vm.getUserCollection then rebuilds the header and the
 * adapter on each SUCCESS and posts the loaded collection back to the shared model. Reloads are
 * also started by the options dialog callbacks, the updateCollections broadcast and a successful
 * update request. The enableDeleteButton field is read while items are built, so its value at
 * rebuild time decides whether a click removes a class or navigates to it.
 */
package com.selvefen.mobile.screens.tabs.library

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.UpdateCollectionRequest
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.CollectionOptionsDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.loader
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.android.ext.android.inject
import android.text.Spanned
import java.util.concurrent.TimeUnit

class UserCollectionFragment : Fragment(R.layout.fragment_library_user_collection) {

    /**
     * Scoped to the activity, so the collection posted here is the same instance other fragments
     * of that activity read and write.
     */
    val sharedViewModel: SharedCollectionsVM by activityViewModels()
    val vm: UserCollectionFragmentVM by inject()
    val prefs: Prefs by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager
    /**
     * Only the options dialog's onEdit callback sets this, and nothing in this fragment sets it
     * back to false, so edit mode lasts for the rest of this fragment instance.
     */
    private var enableDeleteButton: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onEdit sets the flag before reloading, so the rebuilt items pick up delete mode; the
        // collection value is read once, when this line runs.
        CollectionOptionsDialogFragment.moreDialogListener(this, { loadDefaultCollection() }, sharedViewModel.collection.value,
            onEdit = { enableDeleteButton = true; loadDefaultCollection() })

        requireView().findViewById<ImageView>(R.id.backButton).setDebouncedClickListener {
            // Uses the controller hosted under the library menu container rather than this
            // fragment's own controller.
            Navigation.findNavController(requireActivity(), R.id.menu__library).navigateUp()
        }

        groupAdapter = GroupAdapter()

        // Items below get a spanSize equal to this count (2 on tablets, 1 otherwise), so each item
        // fills a whole row on either device.
        if (resources.getBoolean(R.bool.isTablet)) groupAdapter.spanCount = 2
        else groupAdapter.spanCount = 1

        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        // Lets the grid ask each Groupie item how many spans it covers.
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup

        requireView().findViewById<RecyclerView>(R.id.classesRecyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            buildDecorationWithInsets(8, 8, 20, 20)
        }

        setupCollectionObserver()
        registerCollectionUpdateReceiver()
        loadDefaultCollection()

        requireView().findViewById<MaterialButton>(R.id.findClassesToAddButton).setDebouncedClickListener {
            goToSearchTab()
        }
    }

    private fun setupCollectionObserver() {
        // Tied to viewLifecycleOwner, so the observer is removed together with the view.
        vm.getUserCollection().observe(viewLifecycleOwner, Observer { userCollection ->
            when (userCollection.status) {
                Status.SUCCESS -> {
                    loader(false)
                    // Clearing first makes each SUCCESS replace the list instead of appending the
                    // same classes again.
                    groupAdapter.clear()
                    requireView().findViewById<TextView>(R.id.titleCaption).text =
                        userCollection.data?.collection?.collection?.name

                    // The title is already set at this point; if the classes list is null, the
                    // shared collection, the header and the items are all left untouched.
                    userCollection.data?.collection?.collection?.classes
                        ?.filterNotNull()
                        ?.also { classes ->
                            sharedViewModel.collection.postValue(userCollection.data!!.collection?.collection)
                            updateHeader(userCollection.data!!.collection)

                            // The highest sortOrder comes first, e.g. sortOrders 1, 3, 2 are shown
                            // as 3, 2, 1.
                            val sortedClasses = classes.sortedByDescending { it.sortOrder }
                            sortedClasses.forEach {
                                // Entries whose class is null are skipped and get no item.
                                it.`class`?.apply {
                                    val classOrderItem = SavedClassItem(
                                        scope = lifecycleScope,
                                        navController = findNavController(),
                                        prefs = prefs,
                                        classeLoader = vm.classById(),
                                        classe = ClassEx(null, this, null, null, null, null, null, null, null, null, null),
                                        spanSize = if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                        networkConnectivityManager = networkConnectivityManager,
                                        onSavedClassClick = {
                                            if (enableDeleteButton) {
                                                // Built from the shared collection; the !! on id
                                                // throws if no collection with an id has been posted
                                                // yet.
                                                val updateCollectionRequest = UpdateCollectionRequest(
                                                    id = sharedViewModel.collection.value?.id!!,
                                                    name = sharedViewModel.collection.value?.name ?: "",
                                                    classIds = sortedClasses.mapNotNull { it.`class`?.id }.toMutableList(),
                                                    description = sharedViewModel.collection.value?.description
                                                )

                                                // Copies the ids and drops the clicked class's id;
                                                // remove takes out only its first occurrence, e.g.
                                                // [7, 4, 9] with 4 clicked becomes [7, 9].
                                                updateCollectionRequest.classIds =
                                                    updateCollectionRequest.classIds?.toMutableList()?.apply {
                                                        remove(it.`class`.id)
                                                    }
                                                // Each click attaches a new observer; only SUCCESS
                                                // triggers a reload, and every other status is
                                                // ignored.
                                                vm.update(updateCollectionRequest.id, updateCollectionRequest)
                                                    .observe(viewLifecycleOwner, Observer {
                                                        when (it.status) {
                                                            Status.SUCCESS -> {
                                                                println("successfully updated collection")
                                                                loadDefaultCollection()
                                                            }
                                                            else -> {}
                                                        }
                                                    })
                                            } else {
                                                // Outside edit mode, a click opens the classes graph
                                                // with the clicked class as its argument.
                                                findNavController().navigate(
                                                    UserCollectionFragmentDirections.actionUserCollectionDetailsToClassesNavGraph(
                                                        classe = it.`class`
                                                    )
                                                )
                                                println("one of collection classes selected: ${it.`class`.id}")
                                            }
                                        }
                                    )
                                    // Set after construction so the item reflects the edit mode in
                                    // force at this rebuild.
                                    classOrderItem.enableDeleteButton = enableDeleteButton
                                    groupAdapter.add(classOrderItem)
                                }
                            }
                        }

                }
                Status.LOADING -> loader(true)
                // The loader is hidden on error, and the previously shown items stay in place.
                Status.ERROR -> loader(false)
            }
        })
    }

    private fun registerCollectionUpdateReceiver() {
        // Any updateCollections broadcast reloads the collection currently held by the shared
        // model.
        registerReceiver(BroadcastEvent.updateCollections) {
            loadDefaultCollection()
        }
    }

    private fun loadDefaultCollection(enableDeleteButton: Boolean = false) {
        // The id is whatever the shared model holds now, which is the collection from the last
        // SUCCESS or one posted by another fragment.
        vm.setCollectionId(sharedViewModel.collection.value?.id)
        MoreBottomDialogFragment.moreDialogListener(this) {
        }
    }

    private fun updateHeader(collection: CollectionResponse.Collection?) {
        val userBackgroundImageViews = listOf<ImageView>(
            requireView().findViewById(R.id.ivFirstUserBackgroundImage),
            requireView().findViewById(R.id.ivSecondUserBackgroundImage),
            requireView().findViewById(R.id.ivThirdUserBackgroundImage),
            requireView().findViewById(R.id.ivFourthUserBackgroundImage)
        )

        // With exactly one cover, the first image takes the full flex basis and the second is
        // hidden; otherwise the second is shown, and the third and fourth are never changed here.
        if (collection?.collection?.assets?.coverImages?.size == 1) {
            val params = requireView().findViewById<ImageView>(R.id.ivFirstUserBackgroundImage).layoutParams
            if (params is FlexboxLayout.LayoutParams) {
                params.flexBasisPercent = 100f
            }

            requireView().findViewById<ImageView>(R.id.ivFirstUserBackgroundImage).layoutParams = params
            requireView().findViewById<ImageView>(R.id.ivSecondUserBackgroundImage).visibility = View.GONE
        }
        else requireView().findViewById<ImageView>(R.id.ivSecondUserBackgroundImage).visibility = View.VISIBLE

        // Cover i is loaded into view i, and null URLs are passed on as empty strings.
        collection?.collection?.assets?.coverImages?.forEachIndexed { i, url -> userBackgroundImageViews[i].loadUrl(url.orEmpty())}

        // The duration is treated as seconds: 1830 becomes 1,830,000 ms, which truncates to 30
        // minutes; a null duration gives 0.
        val duration = TimeUnit.MILLISECONDS.toMinutes((collection?.collection?.duration?.toLong() ?: 0L) * 1000)
        // Counts the raw classes list, which includes null entries removed elsewhere by
        // filterNotNull; the result reads, for example, "12 classes · 30 min".
        val classes = "${collection?.collection?.classes?.size.toString()} classes"
        requireView().findViewById<TextView>(R.id.classesDurationTextView).text = "$classes · $duration min"

        val typefaceBold =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.graphik_bold), Typeface.BOLD)
        val typeRegular =
            Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.graphik_regular), Typeface.NORMAL)

        val spannableString = SpannableString("Created by You")
        // TypefaceSpan(Typeface) needs API 28, so older devices show the text without the mixed
        // weights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Offsets 0–11 cover "Created by " in regular weight and 11–14 cover "You" in bold.
            spannableString.setSpan(TypefaceSpan(typeRegular), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typefaceBold), 11, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.createdByTextView).text = spannableString
        // Replaced on every header update; it navigates only when both the response and its inner
        // collection are non-null.
        requireView().findViewById<ImageView>(R.id.optionsButton).setDebouncedClickListener {
            if (collection != null && collection.collection != null) {
                findNavController().navigate(UserCollectionFragmentDirections.collectionDetailsFragmentToCollectionOptions(false))
            }
        }
    }

    private fun goToSearchTab() {
        // Switches the bottom navigation to the search graph; if the fragment has no activity,
        // nothing happens.
        activity?.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation)?.selectedItemId =
            R.id.search_nav_graph
    }
}
