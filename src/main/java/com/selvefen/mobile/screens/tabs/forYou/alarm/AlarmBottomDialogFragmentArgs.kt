/*
 * Carries the one required class argument for the alarm bottom sheet. It converts that argument to
 * and from a Bundle and a SavedStateHandle, always under the key "classe". In each direction the
 * model class is checked at runtime: Parcelable storage is used first, then Serializable, and
 * UnsupportedOperationException is thrown if it is neither. The readers throw
 * IllegalArgumentException when the key is absent or holds null, so any instance they return holds
 * a non-null class. Output from toBundle is what fromBundle reads, and the same holds for the
 * saved-state pair.
 */
package com.selvefen.mobile.screens.tabs.forYou.alarm

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class AlarmBottomDialogFragmentArgs(
    val classe: com.selvefen.mobile.core.models.server.Class
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a model that implements both is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
            result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
            result.putSerializable("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(com.selvefen.mobile.core.models.server.Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
            // Uses the same type precedence as toBundle, so a value written here reads back
            // through fromSavedStateHandle.
            result.set("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
            result.set("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(com.selvefen.mobile.core.models.server.Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmBottomDialogFragmentArgs {
            // The class loader is set before reading so that a Parcelable stored in this bundle
            // can be recreated with this app's classes.
            bundle.classLoader = AlarmBottomDialogFragmentArgs::class.java.classLoader
            val __classe : com.selvefen.mobile.core.models.server.Class?
            if (bundle.containsKey("classe")) {
                if (Parcelable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
                    // The untyped get is cast to a nullable Class; a stored value of another type
                    // fails here with ClassCastException rather than with the argument errors
                    // below.
                    __classe = bundle.get("classe") as com.selvefen.mobile.core.models.server.Class?
                } else {
                    throw UnsupportedOperationException(com.selvefen.mobile.core.models.server.Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, separate
                // from the missing-key case below.
                if (__classe == null) {
                    throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
            }
            return AlarmBottomDialogFragmentArgs(__classe)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlarmBottomDialogFragmentArgs {
            val __classe : com.selvefen.mobile.core.models.server.Class?
            if (savedStateHandle.contains("classe")) {
                if (Parcelable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.selvefen.mobile.core.models.server.Class::class.java)) {
                    // The generic get is not type-checked at this line, so only a null value is
                    // caught by the check below.
                    __classe = savedStateHandle.get<com.selvefen.mobile.core.models.server.Class>("classe")
                } else {
                    throw UnsupportedOperationException(com.selvefen.mobile.core.models.server.Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__classe == null) {
                    throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
            }
            return AlarmBottomDialogFragmentArgs(__classe)
        }
    }
}
