/*
 * Fills a class's header card with its style name, formatted duration, first teacher and level,
 * and forwards a tap on the teacher name to the onTeacher callback. The duration is worked out in
 * seconds, then handed to getDurationBreakdown in milliseconds.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ClassDetailsItemNameAndDurationCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class NameAndDurationItem(
    val classe: Class,
    val onTeacher:(teacher: Teacher) -> Unit
): BindableItem<ClassDetailsItemNameAndDurationCardBinding>() {
    override fun bind(viewBinding: ClassDetailsItemNameAndDurationCardBinding, position: Int) {
        with(viewBinding){
            tvClassType.text = classe.style?.name
            // durationSec is used when present. Otherwise duration is taken as minutes, e.g. 45
            // gives 2700 seconds, and a class with neither gives 0.
            val seconds = classe.classDuration?.durationSec ?: (classe.duration?:0) * 60
            // Continuing the example, 2700 seconds becomes 2,700,000 ms.
            val formattedDuration = getDurationBreakdown(seconds.toLong()*1000)
            tvDuration.text = " · $formattedDuration"
            val teacher = classe.teachers?.firstOrNull()
            val teacherName = teacher?.let { "${it.firstName} ${it.lastName}" }
            tvTeacherName.text = teacherName ?: ""
            // The listener is replaced on each bind and captures this class's teacher. With no
            // teacher, the tap is ignored.
            tvTeacherName.setDebouncedClickListener {
                if(teacher != null) onTeacher(teacher)
            }
            // A level named "2" shows "Level 2", and a class with no level leaves the text blank.
            tvLevel.text = classe.level?.let {
                "Level ${it.name}"
            } ?: ""
        }
    }

    override fun getLayout(): Int =
        R.layout.class_details_item_name_and_duration_card

    override fun initializeViewBinding(view: View): ClassDetailsItemNameAndDurationCardBinding {
        return ClassDetailsItemNameAndDurationCardBinding.bind(view)
    }
}
