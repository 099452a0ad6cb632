/*
 * Moves the single nullable classe argument between a Bundle or SavedStateHandle and a typed
 * object. On write, it checks at runtime which interface the Class model implements and prefers
 * Parcelable over Serializable. If the model implements neither, it throws
 * UnsupportedOperationException. On read, the classe key must be present: a missing key throws
 * IllegalArgumentException, while a key holding null gives a null argument.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.selvefen.mobile.core.models.server.Class

import java.io.Serializable

data class AddToNewCollectionDialogArgs(
  val `classe`: Class?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a model that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
      result.putParcelable("classe", this.`classe` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
      result.putSerializable("classe", this.`classe` as Serializable?)
    } else {
      throw UnsupportedOperationException(Class::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Mirrors toBundle and writes the same key, so fromSavedStateHandle can read it back.
    if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
      result.set("classe", this.`classe` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
      result.set("classe", this.`classe` as Serializable?)
    } else {
      throw UnsupportedOperationException(Class::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddToNewCollectionDialogArgs {
      // Sets the class loader so a parcelled Class value can be rebuilt with this app's classes.
      bundle.setClassLoader(AddToNewCollectionDialogArgs::class.java.classLoader)
      val __classe : Class?
      if (bundle.containsKey("classe")) {
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          // The stored value is cast straight to Class?, so a value of another type under this key
          // raises ClassCastException.
          __classe = bundle.get("classe") as Class?
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
      }
      return AddToNewCollectionDialogArgs(__classe)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddToNewCollectionDialogArgs {
      val __classe : Class?
      if (savedStateHandle.contains("classe")) {
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          __classe = savedStateHandle.get<Class?>("classe")
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
      }
      return AddToNewCollectionDialogArgs(__classe)
    }
  }
}
