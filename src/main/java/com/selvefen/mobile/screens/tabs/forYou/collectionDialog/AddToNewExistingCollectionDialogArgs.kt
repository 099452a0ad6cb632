/*
 * Carries the single required, non-null navigation argument "classe" for the collection dialog and
 * converts it to and from a Bundle or a SavedStateHandle. The writers store the value as
 * Parcelable or Serializable, chosen by checking the Class type through reflection at runtime. The
 * readers return the value and reject a missing key, a null value or an unsupported type with an
 * exception. The dialog obtains its instance through navArgs, which goes through fromBundle.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Class
import java.io.Serializable

data class AddToNewExistingCollectionDialogArgs(
  val classe: Class
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Class that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
      result.putParcelable("classe", this.classe as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
      result.putSerializable("classe", this.classe as Serializable)
    } else {
      // A Class that supports neither interface fails here at runtime, not at compile time.
      throw UnsupportedOperationException(Class::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This uses the same Parcelable-first order as toBundle, so both targets store the value the
    // same way.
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
    fun fromBundle(bundle: Bundle): AddToNewExistingCollectionDialogArgs {
      // The class loader is set so that a Parcelable Class can be unmarshalled with the app's own
      // classes.
      bundle.setClassLoader(AddToNewExistingCollectionDialogArgs::class.java.classLoader)
      val __classe : Class?
      if (bundle.containsKey("classe")) {
        // The type check only confirms that the kind is supported. The stored value is then read
        // and cast directly to Class.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          __classe = bundle.get("classe") as Class?
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the argument is declared
        // non-null.
        if (__classe == null) {
          throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a Bundle without the key cannot produce arguments.
        throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
      }
      return AddToNewExistingCollectionDialogArgs(__classe)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddToNewExistingCollectionDialogArgs {
      val __classe : Class?
      if (savedStateHandle.contains("classe")) {
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          __classe = savedStateHandle.get<Class?>("classe")
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__classe == null) {
          throw IllegalArgumentException("Argument \"classe\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classe\" is missing and does not have an android:defaultValue")
      }
      return AddToNewExistingCollectionDialogArgs(__classe)
    }
  }
}
