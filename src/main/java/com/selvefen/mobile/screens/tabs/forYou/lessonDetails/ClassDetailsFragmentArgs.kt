/*
 * Carries the single required classe argument of the class details screen and converts it to and
 * from a Bundle or a SavedStateHandle, all four methods using the key "classe". Here Class is the
 * imported server model, not java.lang.Class, and each method checks by reflection whether it
 * implements Parcelable, tried first, or Serializable, throwing UnsupportedOperationException if
 * neither. The from methods throw IllegalArgumentException when the key is absent or holds null,
 * so toBundle output read back by fromBundle round-trips.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Class
import java.io.Serializable

data class ClassDetailsFragmentArgs(
    val classe: Class
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The outcome of this check depends only on the model type, so every call takes the same
        // branch, and the cast cannot fail once the check passes.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
            result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
            result.putSerializable("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(Class::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
            result.set("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
            result.set("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(Class::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailsFragmentArgs {
            // Sets the app class loader so a Parcelable model can be unmarshalled from the bundle.
            bundle.setClassLoader(ClassDetailsFragmentArgs::class.java.classLoader)
            val __classe : Class?
            if (bundle.containsKey("classe")) {
                if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
                        Serializable::class.java.isAssignableFrom(Class::class.java)) {
                    // bundle.get returns whichever of the parcelable or serializable was stored;
                    // the cast fails if the key holds some other type.
                    __classe = bundle.get("classe") as Class?
                } else {
                    throw UnsupportedOperationException(Class::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key can still hold null, which is rejected separately from a missing
                // key.
                if (__classe == null) {
                    throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
            }
            return ClassDetailsFragmentArgs(__classe)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ClassDetailsFragmentArgs {
            val __classe : Class?
            if (savedStateHandle.contains("classe")) {
                if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
                        Serializable::class.java.isAssignableFrom(Class::class.java)) {
                    __classe = savedStateHandle.get<Class?>("classe")
                } else {
                    throw UnsupportedOperationException(Class::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same null and missing-key rules as fromBundle, with the same messages apart from
                // a trailing period.
                if (__classe == null) {
                    throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
            }
            return ClassDetailsFragmentArgs(__classe)
        }
    }
}
