/*
 * Renders one saved class as a Groupie card in the library grid. `bind` fills the title, level,
 * duration, style/teacher line and an image loaded with Glide. It first sets the favourite and
 * queue icons from the `ClassEx` snapshot, then starts a coroutine on the given lifecycle scope
 * that refreshes them from `classeLoader`. That coroutine is held in `statusJob` and cancelled on
 * the next bind or on unbind, so a recycled view is not updated by the previous class's stream.
 * Taps on the card go to `onSavedClassClick`. Taps on the more icon open a dialog route picked
 * from the current navigation destination.
 */
package com.selvefen.mobile.screens.tabs.library

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.selvefen.mobile.App
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.dpToPx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemLibrarySavedClassesBinding
import com.selvefen.mobile.screens.tabs.LibraryContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import com.selvefen.mobile.utilities.ProtectUtils
import com.xwray.groupie.viewbinding.BindableItem
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each instance binds a single `classe`; `spanSize` is how many cards share one grid row, not the
 * span count of this card.
 */
class SavedClassItem(
    val scope: LifecycleCoroutineScope,
    val navController: NavController,
    val prefs: Prefs,
    val classeLoader: ClassTransformer,
    val classe: ClassEx,
    val spanSize: Int,
    val networkConnectivityManager: NetworkConnectivityManager,
    val onSavedClassClick: (ClassEx) -> Unit
) : BindableItem<ItemLibrarySavedClassesBinding>() {

    /**
     * Read only inside `bind`, so a change shows up only after the item is rebound; the delete
     * icon uses INVISIBLE rather than GONE, so the card layout keeps its space either way.
     */
    var enableDeleteButton = false

    /**
     * Holds the status-refresh coroutine of the latest bind; null before the first bind and after
     * unbind.
     */
    private var statusJob: Job? = null

    override fun initializeViewBinding(view: View) = ItemLibrarySavedClassesBinding.bind(view)

    /**
     * Cancelling here stops the status flow from writing to views that Groupie may hand to another
     * item.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemLibrarySavedClassesBinding>) {
        statusJob?.cancel()
        statusJob = null
        super.unbind(viewHolder)
    }

    /**
     * Integer division: with 6 spans and `spanSize` 2 each card takes 3 spans, two per row; with
     * `spanSize` 4 it takes 1 span. A `spanSize` of 0 throws ArithmeticException.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / spanSize

    override fun getLayout() = R.layout.item_library_saved_classes

    override fun bind(viewBinding: ItemLibrarySavedClassesBinding, position: Int) {
        viewBinding.rootView.setDebouncedClickListener {
            onSavedClassClick(classe)
        }

        viewBinding.ivMore.setDebouncedClickListener {

            // Taps on the more icon while offline are dropped silently.
            if(networkConnectivityManager.isConnected() == false) {
                return@setDebouncedClickListener
            }

            ProtectUtils.runProtected(viewBinding.rootView.context, prefs) {
                var navigationDirections: NavDirections? = null
                // The log string is built only when a Timber tree is planted.
                if(Timber.treeCount()>0) {
                    Timber.d("Current Destination Name:${navController.currentDestination?.navigatorName}")
                }
                // Only these four destinations have a more-dialog action; from any other
                // destination `navigationDirections` stays null and the tap does nothing.
                when (navController.currentDestination?.id) {
                    R.id.LibraryContainerFragment -> navigationDirections =
                        LibraryContainerFragmentDirections.actionLibraryContainerFragmentDetailsToMoreDialog(
                            classe
                        )

                    R.id.SearchContainerFragment -> navigationDirections =
                        SearchContainerFragmentDirections.actionSearchFragmentToMoreDialog(classe)

                    R.id.user_collection_details_fragment -> navigationDirections =
                        UserCollectionFragmentDirections.collectionDetailsToMoreDialog(classe)

                    R.id.classesFragment -> navigationDirections =
                        ClassesFragmentDirections.classesFragmentToMoreDialog(classe)
                }

                if (navigationDirections != null) {
                    navController.navigate(navigationDirections)
                }
            }
        }

        val duration = "${classe.`class`.duration} min"

        // The level is compared as a string; "1" to "3" pick their own intensity icon, and every
        // other non-null name, such as "4" or "5", falls to the level-4 icon.
        val levelNumber = classe.`class`.level?.name
        // A null level hides the whole level row rather than showing an empty label.
        viewBinding.llLevel.visibility = if (levelNumber != null) View.VISIBLE else View.GONE
        if (levelNumber != null) {
            viewBinding.tvLevel.text = "Level $levelNumber"
            viewBinding.ivIntensity.setImageDrawable(
                ContextCompat.getDrawable(
                    viewBinding.ivIntensity.context,
                    when (levelNumber) {
                        "1" -> R.drawable.ic_intensity_1_standard
                        "2" -> R.drawable.ic_intensity_2_standard
                        "3" -> R.drawable.ic_intensity_3_standard
                        else -> R.drawable.ic_intensity_4_standard
                    }
                )
            )
        }
        viewBinding.tvDuration.text = duration

        // Without teachers or a style, those names are left empty.
        val trainerName =
            "${classe.`class`.teachers?.firstOrNull()?.firstName.orEmpty()} ${classe.`class`.teachers?.firstOrNull()?.lastName.orEmpty()}"
        viewBinding.tvDescription.text =
            ("${classe.`class`.style?.name.orEmpty()} with $trainerName")

        // Uses an empty string when the class has no video poster.
        var imageUrl: String = classe.`class`.video?.posterImage ?:  ""

        var imageView = viewBinding.ivImage
        // Centre-crop plus 5 dp rounding on the left corners only, the same transform applied to
        // the gradient overlay below.
        var mMultiTransformation =
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    dpToPx(5.0f, App.instance.resources),
                    0,
                    RoundedCornersTransformation.CornerType.LEFT
                )
            )


        // Audio classes load into `ivAudioImage` with a circular crop, and the wide image and
        // gradient are hidden.
        if(classe.`class`.audio != null ) {
            // Audio classes show the teacher's avatar instead of the video poster
            classe.`class`.teachers?.firstOrNull()?.avatarImage?.let {
                // With no teacher avatar, `imageUrl` keeps the poster value.
                imageUrl = it
            }

            imageView = viewBinding.ivAudioImage
            viewBinding.ivImage.visibility = View.INVISIBLE
            viewBinding.ivGradient.visibility = View.INVISIBLE

            mMultiTransformation =
                MultiTransformation(
                    CropCircleWithBorderTransformation(0, 0)

                )
        }
        else {
            // Views are recycled, so visibility must be restored here after an audio class has
            // hidden them.
            viewBinding.ivGradient.visibility = View.VISIBLE
            viewBinding.ivImage.visibility = View.VISIBLE
        }


        val cpd = CircularProgressDrawable(viewBinding.ivImage.context)
        cpd.strokeWidth = 5f
        cpd.centerRadius = 30f
        cpd.start()

        // Both branches set the icon explicitly, so a recycled view never keeps the previous
        // item's state.
        if(enableDeleteButton) {
            viewBinding.deleteIcon.visibility = View.VISIBLE
        }
        else {
            viewBinding.deleteIcon.visibility = View.INVISIBLE
        }


        Glide.with(viewBinding.ivImage.context)
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(mMultiTransformation))
            .placeholder(ColorDrawable(Color.WHITE))
            .into(imageView)


        // The visibility set in the audio/video branch above decides this, so the gradient is
        // loaded only for non-audio classes.
        if (viewBinding.ivGradient.visibility == View.VISIBLE)
            Glide.with(viewBinding.ivImage.context)
                .load(R.drawable.ic_card_gradient_small)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                dpToPx(5f, App.instance.resources),
                                0,
                                RoundedCornersTransformation.CornerType.LEFT
                            )
                        )
                    )
                )
                .into(viewBinding.ivGradient)


        viewBinding.tvTitle.text = classe.`class`.title

        // Both icons are reset first, then shown from the snapshot flags; the live status below
        // can change them later.
        viewBinding.favoritesIcon.visibility = View.GONE
        viewBinding.queedIcon.visibility = View.GONE

        if( classe.favoritedClass != null) {
            viewBinding.favoritesIcon.visibility = View.VISIBLE
        }

        if( classe.queuedClass != null) {
            viewBinding.queedIcon.visibility = View.VISIBLE
        }

        //Getting the Favorites and Queue Status
        classe.`class`.id?.let {
            // Cancels a job left from an earlier bind of this item before starting a new one.
            statusJob?.cancel()
            statusJob = scope.launch {
                withContext(Dispatchers.IO) {
                    // The flow from `classeLoader` is collected on IO until the job is cancelled;
                    // only SUCCESS emissions touch the UI, and other statuses are ignored.
                    classeLoader.invoke(it).collect {
                        if (it.status == Status.SUCCESS) {
                            withContext(Dispatchers.Main) {
                                // Each success hops to Main for view access; a null `data` hides
                                // both icons.
                                viewBinding.favoritesIcon.visibility = if (it.data?.`class`?.favoritedClass != null) View.VISIBLE else View.GONE
                                viewBinding.queedIcon.visibility = if (it.data?.`class`?.queuedClass != null) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
