/*
 * Builds the NavDirections for navigation actions that start from the collection details and style
 * screens. Each public factory in the companion object wraps its argument in a private data class.
 * That class's actionId names the navigation action, and its arguments getter creates a new Bundle
 * on every read. Class and ClassEx values go under the key classe, written as Parcelable when the
 * type implements it and otherwise as Serializable. Reading arguments throws
 * UnsupportedOperationException if the type implements neither. Because these are data classes,
 * two directions with equal arguments compare equal.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point; no instance of
 * this outer class can be made.
 */
class CollectionDetailsFragmentDirections private constructor() {
  private data class CollectionDetailsToClassDetailsFragment(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int get() = R.id.collection_details_to_class_details_fragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is made on the declared class, not on the runtime value, so every instance takes
      // the same branch; Parcelable wins when a type implements both.
      if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
        result.putParcelable("classe", this.classe as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
        result.putSerializable("classe", this.classe as Serializable)
      } else {
        // Thrown lazily, when something reads arguments, not when the factory is called.
        throw UnsupportedOperationException(Class::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * This is the only action here whose argument may be null; the nullable casts at the put calls
   * pass a null classe through to the Bundle instead of failing.
   */
  private data class StyleFragmentToAddToNewCollection(
    val classe: Class?
  ) : NavDirections {
    override val actionId: Int get() = R.id.style_fragment_to_add_to_new_collection

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
        result.putParcelable("classe", this.classe as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
        result.putSerializable("classe", this.classe as Serializable?)
      } else {
        throw UnsupportedOperationException(Class::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class StyleFragmentToAddToExistingCollection(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int get() = R.id.style_fragment_to_add_to_existing_collection

    override val arguments: Bundle get() {
      val result = Bundle()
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
  }

  private data class StyleFragmentToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    override val actionId: Int get() = R.id.style_fragment_to_more_dialog

    override val arguments: Bundle get() {
      val result = Bundle()
      // ClassEx is checked against its own class, so it must implement Parcelable or Serializable
      // independently of Class.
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
  }

  /**
   * Carries a primitive flag, so no serialization check is needed and reading arguments cannot
   * throw.
   */
  private data class CollectionDetailsFragmentToCollectionOptions(
    val isGloCollection: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.collection_details_fragment_to_collection_options

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isGloCollection", this.isGloCollection)
      return result
    }
  }

  /**
   * Carries the same payload type as StyleFragmentToMoreDialog but a different action id, so the
   * two are kept as separate types.
   */
  private data class CollectionDetailsToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    override val actionId: Int get() = R.id.collection_details_to_more_dialog

    override val arguments: Bundle get() {
      val result = Bundle()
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
  }

  /**
   * Each factory returns the NavDirections interface, so the concrete private classes stay hidden
   * from callers.
   */
  companion object {
    fun collectionDetailsToClassDetailsFragment(classe: Class): NavDirections =
        CollectionDetailsToClassDetailsFragment(classe)

    /**
     * Accepts null, matching the nullable field of StyleFragmentToAddToNewCollection.
     */
    fun styleFragmentToAddToNewCollection(classe: Class?): NavDirections =
        StyleFragmentToAddToNewCollection(classe)

    fun styleFragmentToAddToExistingCollection(classe: Class): NavDirections =
        StyleFragmentToAddToExistingCollection(classe)

    fun styleFragmentToMoreDialog(classe: ClassEx): NavDirections =
        StyleFragmentToMoreDialog(classe)

    fun collectionDetailsFragmentToCollectionOptions(isGloCollection: Boolean): NavDirections =
        CollectionDetailsFragmentToCollectionOptions(isGloCollection)

    /**
     * This action takes no arguments, so the library's ActionOnlyNavDirections, which supplies an
     * empty Bundle, is used instead of a private class.
     */
    fun collectionDetailsFragmentToRenameCollectionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.collection_details_fragment_to_rename_collection_dialog)

    fun collectionDetailsToMoreDialog(classe: ClassEx): NavDirections =
        CollectionDetailsToMoreDialog(classe)
  }
}
