/*
 * Carries the one required Boolean argument, isGloCollection, for the collection options dialog.
 * It converts the value to and from a Bundle or a SavedStateHandle under the same key and rejects
 * input where that key is absent.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectionOptionsDialogFragmentArgs(
        val isGloCollection: Boolean
) : NavArgs {
    /**
     * Writes the value under the key that fromBundle reads, so toBundle followed by fromBundle
     * gives an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isGloCollection", this.isGloCollection)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isGloCollection", this.isGloCollection)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionOptionsDialogFragmentArgs {
            bundle.classLoader = CollectionOptionsDialogFragmentArgs::class.java.classLoader
            val __isGloCollection : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide an absent argument.
            if (bundle.containsKey("isGloCollection")) {
                __isGloCollection = bundle.getBoolean("isGloCollection")
            } else {
                throw IllegalArgumentException("Required argument \"isGloCollection\" is missing and does not have an android:defaultValue")
            }
            return CollectionOptionsDialogFragmentArgs(__isGloCollection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectionOptionsDialogFragmentArgs {
            // Read as nullable because the handle can hold null under the key; a missing key and a
            // stored null both throw IllegalArgumentException.
            val __isGloCollection : Boolean?
            if (savedStateHandle.contains("isGloCollection")) {
                __isGloCollection = savedStateHandle["isGloCollection"]
                if (__isGloCollection == null) {
                    throw IllegalArgumentException("Argument \"isGloCollection\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isGloCollection\" is missing and does not have an android:defaultValue")
            }
            return CollectionOptionsDialogFragmentArgs(__isGloCollection)
        }
    }
}
