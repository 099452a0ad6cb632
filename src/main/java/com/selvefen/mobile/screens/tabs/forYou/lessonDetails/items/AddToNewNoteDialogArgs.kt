/*
 * Carries the add-note dialog's optional note argument and moves it to and from a Bundle or a
 * SavedStateHandle under the key "note". The note type is checked at run time: it is stored as
 * Parcelable if it implements Parcelable, otherwise as Serializable, and reading throws if it
 * implements neither. A missing key and a stored null both read back as a null note, which the
 * dialog treats as create mode.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.ClassEx
import java.io.Serializable

data class AddToNewNoteDialogArgs(
    val note: ClassEx.UserClassNote? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If UserClassNote implements neither interface, nothing is put, and the empty bundle
        // reads back through fromBundle as a null note.
        if (Parcelable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
            result.putParcelable("note", this.note as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
            result.putSerializable("note", this.note as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
            result.set("note", this.note as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
            result.set("note", this.note as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToNewNoteDialogArgs {
            // The class loader must be set before reading so that a parcelled note can be rebuilt
            // from this app's classes.
            bundle.setClassLoader(AddToNewNoteDialogArgs::class.java.classLoader)
            val __note : ClassEx.UserClassNote?
            if (bundle.containsKey("note")) {
                if (Parcelable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
                    // The cast fails with ClassCastException if something other than a
                    // UserClassNote was stored under "note".
                    __note = bundle.get("note") as ClassEx.UserClassNote?
                } else {
                    throw UnsupportedOperationException(ClassEx.UserClassNote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __note = null
            }
            return AddToNewNoteDialogArgs(__note)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddToNewNoteDialogArgs {
            val __note : ClassEx.UserClassNote?
            if (savedStateHandle.contains("note")) {
                if (Parcelable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassEx.UserClassNote::class.java)) {
                    __note = savedStateHandle.get<ClassEx.UserClassNote?>("note")
                } else {
                    throw UnsupportedOperationException(ClassEx.UserClassNote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __note = null
            }
            return AddToNewNoteDialogArgs(__note)
        }
    }
}
