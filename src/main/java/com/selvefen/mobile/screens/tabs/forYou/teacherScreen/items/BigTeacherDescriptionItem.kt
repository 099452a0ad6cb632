/*
 * Groupie header row for a teacher detail screen that binds the teacher's name, background image,
 * HTML description and class count. It shows Follow or Unfollow depending on whether the teacher
 * appears in the favorites list. The follow tap hands the teacher and its matching favorite entry
 * to onFollowClick. The thumbnail tap hands the bio video to clickOnVideo, so the caller decides
 * what each action does.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.os.Build
import android.text.Html
import android.view.View

import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.BioVideo
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.TeacherBigDetailsItemHeaderBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class BigTeacherDescriptionItem(
    val navController: NavController,
    val teacher: Teacher,
    val favoriteTeachers: List<TeachersResponse.FavoritedTeacher?>?,
    val onFollowClick: (Pair<Teacher, TeachersResponse.FavoritedTeacher?>) -> Unit,
    val clickOnVideo:(BioVideo?) -> Unit
) :
    BindableItem<TeacherBigDetailsItemHeaderBinding>() {
    override fun initializeViewBinding(view: View): TeacherBigDetailsItemHeaderBinding {
        return TeacherBigDetailsItemHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: TeacherBigDetailsItemHeaderBinding, position: Int) {
        viewBinding.title.text = "${teacher.firstName} ${teacher.lastName}"

        viewBinding.ivBackground.loadUrl(teacher.thumbnailImage ?: "")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.tvBigDescription.text = Html.fromHtml(teacher.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            viewBinding.tvBigDescription.text = Html.fromHtml(teacher.description)
        }
        viewBinding.tvClassesCount.text = "${teacher.classCount} classes"

        // Matches on teacher id and tolerates a null list and null entries; the result is the
        // favorite entry itself, and null means not followed. Example: favorites [null,
        // {teacher.id = 7}] with teacher.id 7 yields the second entry and the label Unfollow.
        val isFollowed = favoriteTeachers?.find { it?.teacher?.id == teacher.id }

        viewBinding.tvFollow.text = if (isFollowed != null) "Unfollow" else "Follow"
        // The icon only signals that a video exists; the thumbnail tap below fires either way and
        // passes null when there is none.
        viewBinding.playIcon.visibility = if (teacher.bioVideo==null) View.GONE else View.VISIBLE

        val teacherForEvent = teacher
        // The entry is captured at bind time, so a changed follow state shows only after the item
        // is rebuilt and rebound.
        viewBinding.tvFollow.setDebouncedClickListener {
            onFollowClick(Pair(teacherForEvent, isFollowed))
        }

        viewBinding.thumbnail.setDebouncedClickListener {
            clickOnVideo(teacher.bioVideo)

        }

    }

    override fun getLayout(): Int {
        return R.layout.teacher_big_details_item_header
    }

}
