/*
 * Carries one required ClassEx value under the key "classe" between navigation destinations, in
 * either an Android Bundle or a SavedStateHandle. Values are written with toBundle or
 * toSavedStateHandle and read back with the matching companion factory, so both sides must use the
 * same key. Every path checks at runtime whether ClassEx implements Parcelable or Serializable,
 * tries Parcelable first, and throws UnsupportedOperationException if it implements neither. The
 * readers throw IllegalArgumentException when the key is absent or holds null.
 */
package com.selvefen.mobile.screens.tabs.forYou.more

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.ClassEx
import java.io.Serializable

data class MoreBottomDialogFragmentArgs(
    val classe: ClassEx
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so if ClassEx implements both interfaces it is stored with
        // putParcelable and never serialized.
        if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
            result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
            result.putSerializable("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(ClassEx::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same key and type order as toBundle, so fromSavedStateHandle reads it back the
        // same way.
        if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
            result.set("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
            result.set("classe", this.classe as Serializable)
        } else {
            throw UnsupportedOperationException(ClassEx::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * JvmStatic makes this a real static method on the class, which the navArgs() delegate
         * looks up by reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreBottomDialogFragmentArgs {
            // Sets the class loader so unparceling can resolve the ClassEx class from the app's
            // loader rather than the framework's default one.
            bundle.setClassLoader(MoreBottomDialogFragmentArgs::class.java.classLoader)
            val __classe : ClassEx?
            if (bundle.containsKey("classe")) {
                if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
                    // The cast targets the nullable type, so a stored null reaches the explicit
                    // check below instead of failing inside the cast.
                    __classe = bundle.get("classe") as ClassEx?
                    if (__classe == null) {
                        throw IllegalArgumentException("Argument \"classe\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ClassEx::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // After the null check the compiler smart-casts __classe to non-null, which the
            // constructor requires.
            return MoreBottomDialogFragmentArgs(__classe)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoreBottomDialogFragmentArgs {
            val __classe : ClassEx?
            if (savedStateHandle.contains("classe")) {
                if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
                    // Unlike the Bundle path, no class loader is set, because the handle returns
                    // the stored object as it is.
                    __classe = savedStateHandle.get<ClassEx?>("classe")
                    if (__classe == null) {
                        throw IllegalArgumentException("Argument \"classe\" is marked as non-null " +
                                "but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ClassEx::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classe\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return MoreBottomDialogFragmentArgs(__classe)
        }
    }
}
