/*
 * Parses the RAID advice screen's navigation arguments from a Bundle: boxId is required and
 * non-null, and resultKey is optional.
 */
package downloadapp.presentation.onboarding.raid.advice.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaidAdviceFragmentArgs(
    val boxId: String,
    val resultKey: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaidAdviceFragmentArgs {
            // Set before any read, so that values in the bundle resolve with this class's loader.
            bundle.setClassLoader(RaidAdviceFragmentArgs::class.java.classLoader)
            val __boxId : String
            // An absent key and a key stored with a null value both raise
            // IllegalArgumentException.
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                    ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __resultKey : String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
            } else {
                __resultKey = null
            }
            return RaidAdviceFragmentArgs(__boxId, __resultKey)
        }
    }
}
