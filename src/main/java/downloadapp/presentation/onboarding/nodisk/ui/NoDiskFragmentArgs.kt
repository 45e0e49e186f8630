/*
 * Turns the Bundle passed to the NoDisk screen into a typed argument object. boxId is required and
 * must be non-null, otherwise fromBundle throws IllegalArgumentException; resultKey is optional.
 */
package downloadapp.presentation.onboarding.nodisk.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class NoDiskFragmentArgs(
    val boxId: String,
    val resultKey: String?
) : NavArgs {
    companion object {
        @Suppress("CanBeVal", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoDiskFragmentArgs {
            // The class loader is set before any value is read, so that values needing this
            // class's loader can be restored from the Bundle.
            bundle.classLoader = NoDiskFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            // resultKey is null both when the key is missing and when it is present with a null
            // value.
            val __resultKey : String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
            } else {
                __resultKey = null
            }
            return NoDiskFragmentArgs(__boxId, __resultKey)
        }
    }

}
