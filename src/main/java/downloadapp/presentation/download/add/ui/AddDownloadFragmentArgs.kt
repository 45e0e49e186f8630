/*
 * Holds this screen's navigation arguments and rebuilds them from a Bundle. boxId is required and
 * must not be null, and resultKey is optional with a default of null.
 */
package downloadapp.presentation.download.add.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDownloadFragmentArgs(
    val boxId: String,
    val resultKey: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): AddDownloadFragmentArgs {
            // Setting the loader before any read lets the bundle unparcel with this class's
            // classes.
            bundle.setClassLoader(AddDownloadFragmentArgs::class.java.classLoader)
            val `__boxId` : String?
            if (bundle.containsKey("boxId")) {
                `__boxId` = bundle.getString("boxId")
                // A present key that holds null is rejected just like a missing key, only with a
                // different message.
                if (`__boxId` == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val `__resultKey` : String?
            if (bundle.containsKey("resultKey")) {
                `__resultKey` = bundle.getString("resultKey")
            } else {
                // When resultKey is absent it becomes null, the same value a present key holding
                // null gives.
                `__resultKey` = null
            }
            return AddDownloadFragmentArgs(`__boxId`, `__resultKey`)
        }

    }

}
