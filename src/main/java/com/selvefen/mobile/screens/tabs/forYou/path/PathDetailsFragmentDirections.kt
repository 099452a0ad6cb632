/*
 * Builds the navigation actions that lead out of the path details screen. Each private data class
 * pairs a destination action id with a Bundle holding one argument, and the companion factories
 * expose them only as NavDirections. The Bundle is rebuilt each time arguments is read. The
 * argument goes in as Parcelable if its declared class implements Parcelable, otherwise as
 * Serializable, otherwise an exception is thrown.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ShelvesResponse
import java.io.Serializable

class PathDetailsFragmentDirections private constructor() {
    private data class PathdetailsToIntensityDialog(val path: ShelvesResponse.PathGrouping) : NavDirections {
        override val actionId: Int = R.id.pathdetails_to_intensity_dialog
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check looks at the declared class, not the runtime instance, so the branch
                // is fixed per type, and Parcelable wins when a type implements both.
                if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
                    putParcelable("path", path as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
                    putSerializable("path", path as Serializable)
                } else {
                    // This is thrown only when arguments is read, not when the direction is
                    // constructed.
                    throw UnsupportedOperationException(
                        ShelvesResponse.PathGrouping::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    private data class PathdetailsToClassDetails(val classe: Class) : NavDirections {
        override val actionId: Int = R.id.pathdetails_to_class_details
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
                    // The key "classe" must match the key the destination reads.
                    putParcelable("classe", classe as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
                    putSerializable("classe", classe as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Class::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    /**
     * The factories return NavDirections, so callers never see the private classes. Because those
     * classes are data classes, two directions built from equal arguments compare equal.
     */
    companion object {
        fun pathdetailsToIntensityDialog(path: ShelvesResponse.PathGrouping): NavDirections =
            PathdetailsToIntensityDialog(path)

        fun pathdetailsToClassDetails(classe: Class): NavDirections =
            PathdetailsToClassDetails(classe)
    }
}
