/*
 * Rebuilds the folders screen's arguments from a navigation Bundle. It requires a non-null boxId
 * string and a non-null partition object, and throws IllegalArgumentException when either key is
 * missing or holds null.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import java.io.Serializable

data class FoldersFragmentArgs(
    val boxId: String,
    val partition: DiskSelectionPartition
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FoldersFragmentArgs {
            // The class loader is set before any read so that a partition stored as a Parcelable
            // or Serializable can be unmarshalled with this app's classes.
            bundle.classLoader = FoldersFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __partition : DiskSelectionPartition?
            if (bundle.containsKey("partition")) {
                // The check looks at the class, not the stored value, so it gives the same result
                // for every bundle; a null value passes the cast and is rejected just below.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) ||
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    __partition = bundle.get("partition") as DiskSelectionPartition?
                } else {
                    throw UnsupportedOperationException(DiskSelectionPartition::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__partition == null) {
                    throw IllegalArgumentException("Argument \"partition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partition\" is missing and does not have an android:defaultValue")
            }
            // Both locals have been checked for null on every path that reaches here, so they can
            // be passed to the non-null constructor parameters.
            return FoldersFragmentArgs(__boxId, __partition)
        }
    }
}
