/*
 * Holds the note text that the add-note dialog edits, starting empty.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AddNewNoteDialogVM : ViewModel() {

    val note = MutableLiveData<String>("")

}
