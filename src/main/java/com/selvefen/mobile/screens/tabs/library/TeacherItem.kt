/*
 * Renders one teacher card in a Groupie grid list and fills its image, full name, comma-joined
 * style names and class count from the given Teacher. A debounced tap on the card opens the
 * teacher details screen. The navigation action it uses depends on which destination the
 * NavController is currently showing.
 */
package com.selvefen.mobile.screens.tabs.library

import android.view.View

import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemLibraryTeacherBinding
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class TeacherItem(val navController: NavController, val teacher: Teacher, val spanSize: Int) :
    BindableItem<ItemLibraryTeacherBinding>() {

    override fun getLayout(): Int = R.layout.item_library_teacher

    override fun initializeViewBinding(view: View): ItemLibraryTeacherBinding {
        return ItemLibraryTeacherBinding.bind(view)
    }

    /**
     * Integer division of the grid's span count by spanSize. With spanCount 6 and spanSize 2 the
     * card takes 3 columns, so two cards fit per row. A spanSize of 0 throws ArithmeticException.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / spanSize

    override fun bind(viewBinding: ItemLibraryTeacherBinding, position: Int) {
        viewBinding.rootView.setDebouncedClickListener {
            // Only the classes and style details destinations are handled, so a tap from any other
            // destination does nothing. The two generated actions take the teacher argument in
            // different positions.
            if (navController.currentDestination?.id == R.id.classesFragment) {
                val directions = ClassesFragmentDirections
                    .actionSavedClassesFragmentToTeacherFragment(
                        TeacherLevelFragment.Mode.TEACHER,
                        null,
                        teacher
                    )
                navController.navigate(directions)
            } else if (navController.currentDestination?.id == R.id.style_details_fragment) {
                val directions = StyleDetailsFragmentDirections
                    .styleFragmentToTeacherDetails(
                        teacher,
                        TeacherLevelFragment.Mode.TEACHER,
                        null
                    )
                navController.navigate(directions)
            }
        }
        // A null avatar URL is passed to loadUrl as an empty string rather than null.
        viewBinding.teacherImageView.loadUrl(teacher.avatarImage.orEmpty())
        with(viewBinding) {
            tvLibraryTeacherName.text = "${teacher.firstName} ${teacher.lastName}"
            // Null style entries or names become empty strings but keep their comma slots, so
            // ["Salsa", "Tango"] gives "Salsa,Tango". A null styles list sets the text to null.
            tvStyles.text = teacher.styles?.map { it?.name.orEmpty() }?.joinToString(",")
            // A null classCount is shown as "0 classes".
            tvTotalClasses.text = "${teacher.classCount ?: 0} classes"
        }
    }

}
