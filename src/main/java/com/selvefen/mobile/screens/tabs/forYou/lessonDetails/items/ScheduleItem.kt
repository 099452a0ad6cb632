/*
 * Binds the schedule card for a class: the first teacher's avatar, a favorites marker, and three
 * actions that navigate away from the class details destination. Tapping the avatar opens the
 * teacher screen in teacher mode, tvSchedule opens an alarm dialog for the class, and tvMore opens
 * a dialog that receives the full ClassEx. The schedule and more actions run inside
 * ProtectUtils.runProtected with the stored prefs; the avatar tap does not.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ClassDetailsScheduleCardBinding
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.ProtectUtils
import com.xwray.groupie.viewbinding.BindableItem

class ScheduleItem(
    val navController: NavController,
    val pref: Prefs,
    val classe: ClassEx,
    val networkConnectivityManager: NetworkConnectivityManager
) :
    BindableItem<ClassDetailsScheduleCardBinding>() {
    override fun initializeViewBinding(view: View): ClassDetailsScheduleCardBinding {
        return ClassDetailsScheduleCardBinding.bind(view)
    }

    override fun bind(viewBinding: ClassDetailsScheduleCardBinding, position: Int) {
        // With no teachers or no avatar, the empty string is passed to loadUrl.
        viewBinding.ivTeacherAvatar.loadUrl(
            classe.`class`.teachers?.firstOrNull()?.avatarImage ?: "", true
        )

        viewBinding.ivTeacherAvatar.setOnClickListener {
            navController.navigate(
                ClassDetailsFragmentDirections.classDetailsToTeacherFragment(
                    TeacherLevelFragment.Mode.TEACHER,
                    classe.`class`,
                    null
                )
            )
        }

        viewBinding.tvSchedule.setDebouncedClickListener {
            ProtectUtils.runProtected(
                viewBinding.ivTeacherAvatar.context,
                pref
            ) {
                navController.navigate(
                    ClassDetailsFragmentDirections.classDetailsToAlarmDialog(
                        classe.`class`
                    )
                )
            }
        }

        viewBinding.tvMore.setDebouncedClickListener {
            // Connectivity is checked at click time here, so with no connection the tap does
            // nothing and runProtected is not reached.
            if (!networkConnectivityManager.isConnected()) return@setDebouncedClickListener
            ProtectUtils.runProtected(
                viewBinding.ivTeacherAvatar.context,
                pref
            ) {
                navController.navigate(
                    ClassDetailsFragmentDirections.classDetailsToMoreDialog(
                        classe
                    )
                )
            }
        }

        // Shown only when the class has a favoritedClass entry; this is set on every bind so a
        // recycled view does not keep a previous item's state.
        viewBinding.tvFavorites.visibility =
            if (classe.favoritedClass != null) View.VISIBLE else View.GONE
    }

    override fun getLayout(): Int = R.layout.class_details_schedule_card
}
