/*
 * A Groupie list row that shows one class as a thumbnail, a title, a style-and-teacher line and a
 * duration-and-level line. The same row is used on the collection details, teacher and style
 * details screens. Both click handlers therefore switch on the NavController's current destination
 * to pick that screen's generated directions. A row tap logs the click to two analytics loggers
 * and then opens class details. The more button first requires a connection, then runs through
 * ProtectUtils.runProtected and opens the more dialog with the class wrapped in ClassEx.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.view.View

import androidx.core.view.isVisible

import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.CollectionClasseListItemBinding
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragmentDirections
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.ProtectUtils
import com.xwray.groupie.viewbinding.BindableItem

import androidx.navigation.NavController

class ClassListItem(
    val navController: NavController,
    val prefs: Prefs,
    val classe: com.selvefen.mobile.core.models.server.Class,
    val spanSize:Int,
    val mixPanelLoggerUtils: MixPanelLogger,
    val adjustLogger: AdjustLogger,
    val networkConnectivityManager: NetworkConnectivityManager
) : BindableItem<CollectionClasseListItemBinding>() {

    override fun initializeViewBinding(view: View): CollectionClasseListItemBinding {
        return CollectionClasseListItemBinding.bind(view)
    }

    /**
     * spanSize is the number of items per row, not a span width: with spanCount 6 and spanSize 2
     * each item takes 3 spans, two per row; integer division means spanSize 4 gives 1 span, and
     * spanSize 0 would divide by zero.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / spanSize
    }

    override fun bind(viewBinding: CollectionClasseListItemBinding, position: Int) {

        viewBinding.rootView.setDebouncedClickListener {
            // Both loggers run before navigation, so the click is recorded whichever branch is
            // taken below.
            mixPanelLoggerUtils.classLogger.logClassClickedEvent(classe)
            adjustLogger.logClassClicked(classe)
            // The three destination ids are the screens that host this row; each branch passes the
            // same class to that screen's own class-details action.
            when (navController.currentDestination?.id) {
                R.id.collection_details_fragment -> {
                    navController.navigate(
                        CollectionDetailsFragmentDirections.collectionDetailsToClassDetailsFragment(
                            classe
                        )
                    )
                }
                R.id.teacher_fragment -> {
                    navController.navigate(
                        TeacherLevelFragmentDirections.teacherFragmentToClassDetails(
                            classe
                        )
                    )
                }
                R.id.style_details_fragment -> {
                    navController.navigate(
                        StyleDetailsFragmentDirections.styleFragmentToClassDetails(
                            classe
                        )
                    )
                }
                else -> {
                    TODO("This navigation is not implemented:${navController.currentDestination}")
                }
            }
        }
        viewBinding.ivMore.setDebouncedClickListener {
            // When offline the tap is dropped silently, before the protected block or any
            // navigation runs.
            if(!networkConnectivityManager.isConnected()) return@setDebouncedClickListener
            val context = viewBinding.rootView.context
            // The navigation is passed as a lambda with the current prefs; runProtected decides
            // whether and when it runs.
            ProtectUtils.runProtected(context, prefs) {
                when (navController.currentDestination?.id) {
                    R.id.collection_details_fragment -> {
                        // A new ClassEx holding only this class is built on every tap.
                        navController.navigate(
                            CollectionDetailsFragmentDirections.styleFragmentToMoreDialog(
                                ClassEx(`class` = classe)
                            )
                        )
                    }
                    R.id.teacher_fragment -> {
                        navController.navigate(
                            TeacherLevelFragmentDirections.teacherFragmentToMoreDialog(
                                ClassEx(`class` = classe)
                            )
                        )
                    }
                    R.id.style_details_fragment -> {
                        navController.navigate(
                            StyleDetailsFragmentDirections.styleFragmentToMoreDialog(
                                ClassEx(`class` = classe)
                            )
                        )
                    }
                    else -> {
                        TODO("This navigation is not implemented:${navController.currentDestination}")
                    }
                }
            }
        }


        // These are reset before loading because a recycled row would otherwise keep the previous
        // class's pictures when this class has none.
        viewBinding.ivAudioBackgroundImage.isVisible = false
        viewBinding.ivImage.setImageDrawable(null)
        viewBinding.ivAudioImage.setImageDrawable(null)
        // Images are tried in order: video thumbnail, then video poster, then the first teacher's
        // avatar shown over the audio background; with none of these the row stays blank.
        if (classe.video?.thumbnailImage != null) {
            viewBinding.ivImage.loadUrl(classe.video?.thumbnailImage ?: "")
        } else if (classe.video?.posterImage != null) {
            viewBinding.ivImage.loadUrl(classe.video?.posterImage ?: "")
        } else if (!classe.teachers.isNullOrEmpty()) {
            val teacher = classe.teachers?.firstOrNull()
            if (teacher?.avatarImage != null) {
                viewBinding.ivAudioBackgroundImage.isVisible = true
                viewBinding.ivAudioImage.loadUrl(
                    teacher.avatarImage!!,
                    true
                )

            }

        }
        viewBinding.tvTitle.text = classe.title
        // With a style named Yoga and a first teacher First Last, the description becomes "Yoga
        // with First Last"; with no teacher only the style name remains, and it is empty if the
        // style is null too.
        val withTeacherString = classe.teachers?.firstOrNull()?.let {
            " with ${it.firstName} ${it.lastName}"
        }.orEmpty()
        viewBinding.tvDescription.text = classe.style?.name.orEmpty() + withTeacherString

        // durationSec is turned into milliseconds for getDurationBreakdown, with a missing
        // duration taken as 0 ms; the " · Level" suffix is added only when the intensity name is
        // non-empty.
        val duration = getDurationBreakdown(1000L * (classe.classDuration?.durationSec ?: 0))
        val intensity = classe.intensity?.name
        viewBinding.tvDurationAndLevel.text =
            duration + if (intensity.isNullOrEmpty()) "" else " \u00b7 Level $intensity"
    }


    /**
     * Groupie inflates this layout for the row, and it must be the one that
     * CollectionClasseListItemBinding binds.
     */
    override fun getLayout(): Int = R.layout.collection_classe_list_item

}
