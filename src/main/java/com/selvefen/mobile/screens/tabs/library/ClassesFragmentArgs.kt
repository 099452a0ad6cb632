/*
 * Holds the one required "type" argument of ClassesFragment and moves it into and out of a Bundle
 * or a SavedStateHandle under the key "type". Each writer and reader decides at run time how to
 * store the value by checking whether ClassesFragment.TYPE implements Parcelable, then
 * Serializable. It throws UnsupportedOperationException if TYPE implements neither. Readers reject
 * a missing key or a stored null with IllegalArgumentException, so a built instance always holds a
 * non-null type.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class ClassesFragmentArgs(
  val type: ClassesFragment.TYPE
) : NavArgs {
  /**
   * Parcelable is checked before Serializable, so a TYPE that implements both is written with
   * putParcelable; an enum TYPE is Serializable and takes the second branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
      @Suppress("UNCHECKED_CAST")
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
      @Suppress("UNCHECKED_CAST")
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ClassesFragment.TYPE::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Works like toBundle but stores into a SavedStateHandle, with the same branch order and the
   * same exception when neither interface applies.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
      @Suppress("UNCHECKED_CAST")
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
      @Suppress("UNCHECKED_CAST")
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ClassesFragment.TYPE::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassesFragmentArgs {
      // Lets the bundle find the app's own classes when it unmarshals a Parcelable value.
      bundle.setClassLoader(ClassesFragmentArgs::class.java.classLoader)
      val __type : ClassesFragment.TYPE?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
          // A value of another class stored under "type" fails this cast with ClassCastException,
          // not with the IllegalArgumentException below.
          __type = bundle.get("type") as ClassesFragment.TYPE?
        } else {
          throw UnsupportedOperationException(ClassesFragment.TYPE::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ClassesFragmentArgs(__type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ClassesFragmentArgs {
      val __type : ClassesFragment.TYPE?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
          __type = savedStateHandle.get<ClassesFragment.TYPE>("type")
        } else {
          throw UnsupportedOperationException(ClassesFragment.TYPE::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ClassesFragmentArgs(__type)
    }
  }
}
