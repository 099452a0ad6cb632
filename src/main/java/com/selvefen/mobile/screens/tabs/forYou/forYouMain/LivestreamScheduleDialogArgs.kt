/*
 * Carries the nullable livestream schedule that navigation hands to the schedule dialog. It
 * converts that value to and from a Bundle or a SavedStateHandle under the single key "lives". The
 * write methods and the read factories must agree on that key. Each method picks Parcelable or
 * Serializable storage by inspecting LivestreamsResponse's class at run time, so the same branch
 * is taken on every call. Reads fail when the key is absent, while a stored null yields args whose
 * lives is null.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.LivestreamsResponse
import java.io.Serializable

data class LivestreamScheduleDialogArgs(
    val lives: LivestreamsResponse?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; the nullable cast lets a null lives be stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
            result.putParcelable("lives", this.lives as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
            result.putSerializable("lives", this.lives as Serializable?)
        } else {
            throw UnsupportedOperationException(LivestreamsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
            result.set("lives", this.lives as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
            result.set("lives", this.lives as Serializable?)
        } else {
            throw UnsupportedOperationException(LivestreamsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LivestreamScheduleDialogArgs {
            // Setting the class loader before reading lets the Bundle unmarshal
            // LivestreamsResponse, an app class that the framework's loader may not resolve.
            bundle.classLoader = LivestreamScheduleDialogArgs::class.java.classLoader
            val __lives: LivestreamsResponse?
            if (bundle.containsKey("lives")) {
                if (Parcelable::class.java.isAssignableFrom(LivestreamsResponse::class.java) || Serializable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
                    __lives = bundle.get("lives") as LivestreamsResponse?
                } else {
                    throw UnsupportedOperationException(LivestreamsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A key that is present with a null value passes the check above; only a missing
                // key is rejected, because no default value exists to fall back on.
                throw IllegalArgumentException("Required argument \"lives\" is missing and does not have an android:defaultValue")
            }
            return LivestreamScheduleDialogArgs(__lives)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LivestreamScheduleDialogArgs {
            val __lives: LivestreamsResponse?
            if (savedStateHandle.contains("lives")) {
                if (Parcelable::class.java.isAssignableFrom(LivestreamsResponse::class.java) || Serializable::class.java.isAssignableFrom(LivestreamsResponse::class.java)) {
                    __lives = savedStateHandle.get<LivestreamsResponse>("lives")
                } else {
                    throw UnsupportedOperationException(LivestreamsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lives\" is missing and does not have an android:defaultValue")
            }
            return LivestreamScheduleDialogArgs(__lives)
        }
    }
}
