/*
 * Holds the confirm screen's navigation arguments and rebuilds them from a Bundle. boxId and
 * partition are required: a missing key or a null value throws IllegalArgumentException. resultKey
 * is optional and defaults to null.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import java.io.Serializable

data class DiskConfirmFragmentArgs(
    val boxId: String,
    val partition: DiskSelectionPartition,
    val resultKey: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiskConfirmFragmentArgs {
            // Setting the class loader lets the bundle restore the partition's own Parcelable or
            // Serializable class when it is read.
            bundle.setClassLoader(DiskConfirmFragmentArgs::class.java.classLoader)
            val __boxId: String
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                    ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __partition: DiskSelectionPartition?
            if (bundle.containsKey("partition")) {
                // Even with the key present, a partition type that is neither Parcelable nor
                // Serializable ends in UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) ||
                    Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)
                ) {
                    // The untyped value is cast to a nullable type, so a stored null reaches the
                    // explicit check below instead of failing in the cast.
                    __partition = bundle.get("partition") as DiskSelectionPartition?
                    if (__partition == null) {
                        throw IllegalArgumentException("Argument \"partition\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DiskSelectionPartition::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partition\" is missing and does not have an android:defaultValue")
            }
            // resultKey is null whether the key is absent or stored with a null value. For
            // example, a bundle holding only boxId and partition yields resultKey = null.
            return DiskConfirmFragmentArgs(__boxId, __partition, if (bundle.containsKey("resultKey")) bundle.getString("resultKey") else null)
        }
    }
}
