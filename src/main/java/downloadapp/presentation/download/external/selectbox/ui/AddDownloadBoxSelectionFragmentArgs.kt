/*
 * Holds the typed navigation arguments for the box-selection dialog and rebuilds them from a
 * Bundle, where one non-null string, `resultKey`, is required.
 */
package downloadapp.presentation.download.external.selectbox.ui

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class AddDownloadBoxSelectionFragmentArgs(val resultKey: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDownloadBoxSelectionFragmentArgs {
            bundle.setClassLoader(AddDownloadBoxSelectionFragmentArgs::class.java.classLoader)
            // An absent key and a key mapped to null fail with different messages: a bundle
            // holding `resultKey` with a null value passes this check but throws at `getString`.
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val resultKey = bundle.getString("resultKey")
                ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            return AddDownloadBoxSelectionFragmentArgs(resultKey)
        }
    }
}
