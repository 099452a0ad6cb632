/*
 * Bottom-sheet dialog that creates a new user class note, or edits one passed as an argument, and
 * hands the result to whichever fragment listens for NOTE_REQUEST. The text lives in the injected
 * view model's LiveData, which the data-bound layout observes. Confirming calls back() and posts
 * the note under NOTE_RESPONSE. The close icon pops the back stack and posts nothing.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.AddNewNoteDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class AddToNewNoteDialog : BottomSheetDialogFragment() {

    private lateinit var binding: AddNewNoteDialogBinding
    val args: AddToNewNoteDialogArgs by navArgs()
    val vm: AddNewNoteDialogVM by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<AddNewNoteDialogBinding>(
            inflater,
            R.layout.add_new_note_dialog, container, false
        )
        binding.vm = vm
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which happens
        // after onCreate, so it belongs here.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing note argument means create mode; any passed note means edit mode, even one
        // with empty text.
        val isNew = args.note == null
        val btnCreate = requireView().findViewById<TextView>(R.id.btCreate)
        btnCreate.setDebouncedClickListener {
            back()
            val result = if (isNew) {
                ClassEx.UserClassNote(
                    note = vm.note.value
                )
            } else {
                // copy keeps every other field of the passed note and replaces only its text with
                // the value vm.note holds at click time.
                args.note?.copy(
                    note = vm.note.value
                )
            }
            // A fragment that registered a result listener for NOTE_REQUEST receives this bundle
            // and reads the note under NOTE_RESPONSE.
            setFragmentResult(
                NOTE_REQUEST,
                bundleOf(NOTE_RESPONSE to result)
            )
        }

        val close = requireView().findViewById<ImageView>(R.id.close)
        // Closing this way sets no fragment result, so the listener gets nothing on cancel.
        close.setDebouncedClickListener { findNavController().popBackStack() }

        // This runs on every view creation and resets the text to the existing note's text, or to
        // empty when creating (the note text sent must not be null).
        vm.note.value = args.note?.note ?: ""
    }


    companion object {
        const val NOTE_REQUEST = "note_request"
        const val NOTE_RESPONSE = "text_note_response"
    }
}
