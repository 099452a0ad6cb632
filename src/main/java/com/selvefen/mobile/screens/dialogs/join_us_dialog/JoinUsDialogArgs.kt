/*
 * Carries the dialog's single displayTitle argument between a typed object and a Bundle or
 * SavedStateHandle. toBundle and toSavedStateHandle write the title under the key "displayTitle",
 * and fromBundle and fromSavedStateHandle read it back from that key. When the key is missing, the
 * readers use an empty title. They throw IllegalArgumentException when the key is present but
 * holds null.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JoinUsDialogArgs(
    val displayTitle: String = "",) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("displayTitle", this.displayTitle)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayTitle", this.displayTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JoinUsDialogArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = JoinUsDialogArgs::class.java.classLoader
      val __displayTitle : String?
      if (bundle.containsKey("displayTitle")) {
        __displayTitle = bundle.getString("displayTitle")
        if (__displayTitle == null) {
          throw IllegalArgumentException("Argument \"displayTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gives the same empty default as the constructor.
        __displayTitle = ""
      }
      return JoinUsDialogArgs(__displayTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JoinUsDialogArgs {
      val __displayTitle : String?
      if (savedStateHandle.contains("displayTitle")) {
        __displayTitle = savedStateHandle["displayTitle"]
        if (__displayTitle == null) {
          throw IllegalArgumentException("Argument \"displayTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        // The handle path mirrors fromBundle's null check and empty default.
        __displayTitle = ""
      }
      return JoinUsDialogArgs(__displayTitle)
    }
  }
}
