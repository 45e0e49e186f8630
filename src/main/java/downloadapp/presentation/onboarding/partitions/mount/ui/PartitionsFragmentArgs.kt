/*
 * Rebuilds the partitions screen's navigation arguments from a Bundle: fromBundle reads a required
 * boxId and an optional resultKey and returns them together as one value.
 */
package downloadapp.presentation.onboarding.partitions.mount.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PartitionsFragmentArgs(
    val boxId: String,
    val resultKey: String?
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PartitionsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = PartitionsFragmentArgs::class.java.classLoader
            val __boxId : String
            if (bundle.containsKey("boxId")) {
                // A missing boxId and a boxId stored as null both throw IllegalArgumentException.
                __boxId = bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __resultKey : String?
            if (bundle.containsKey("resultKey")) {
                // For resultKey, an absent key and a stored null both end up as null.
                __resultKey = bundle.getString("resultKey")
            } else {
                __resultKey = null
            }
            return PartitionsFragmentArgs(__boxId, __resultKey)
        }
    }
}
