/*
 * Renders the note card in a class's details list as a Groupie item, showing either an add action
 * or the note text with edit and delete actions. Add and edit both navigate to the same add-note
 * destination, passing null or the current note under the "note" key. Delete hands the note back
 * through onDelete. All three actions are enabled from the connectivity state read at bind time.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ClassNoteItemBinding
import com.selvefen.mobile.utilities.ProtectUtils
import com.xwray.groupie.viewbinding.BindableItem

class NoteItem(
    val navController: NavController,
    val prefs: Prefs,
    val note: ClassEx.UserClassNote?,
    val networkConnectivityManager: NetworkConnectivityManager,
    val onDelete: (note: ClassEx.UserClassNote) -> Unit
) :
    BindableItem<ClassNoteItemBinding>() {
    override fun initializeViewBinding(view: View): ClassNoteItemBinding {
        return ClassNoteItemBinding.bind(view)
    }

    override fun bind(viewBinding: ClassNoteItemBinding, position: Int) {
        // True both when there is no note object and when its text is null or empty, so an empty
        // saved note is treated like a missing one.
        val noNoteViews = note?.note.isNullOrEmpty()

        viewBinding.tvAddNote.visibility = if (noNoteViews) View.VISIBLE else View.GONE
        viewBinding.tvEditNote.visibility = if (noNoteViews) View.GONE else View.VISIBLE
        viewBinding.tvDeleteNote.visibility = if (noNoteViews) View.GONE else View.VISIBLE

        viewBinding.tvAddNote.setDebouncedClickListener {
            ProtectUtils.runProtected(
                viewBinding.tvAddNote.context,
                prefs
            ) {
                navController.navigate(
                    R.id.class_details_to_add_note,
                    bundleOf("note" to null)
                )
            }
        }
        viewBinding.tvEditNote.setDebouncedClickListener {
            navController.navigate(
                R.id.class_details_to_add_note,
                bundleOf("note" to note)
            )
        }
        viewBinding.tvDeleteNote.setDebouncedClickListener {
            // The delete view is visible only when noNoteViews is false, which requires note to be
            // non-null, so this click runs with a note present.
            onDelete.invoke(note!!)
        }

        viewBinding.tvNote.text = note?.note ?: ""
        viewBinding.tvNote.visibility = if (noNoteViews) View.GONE else View.VISIBLE

        // Connectivity is sampled once per bind, so the enabled state changes only when the item
        // is rebound.
        listOf(
            viewBinding.tvEditNote,
            viewBinding.tvDeleteNote,
            viewBinding.tvAddNote,
        ).forEach { view -> view.isEnabled = networkConnectivityManager.isConnected() }
    }

    override fun getLayout(): Int = R.layout.class_note_item
}
