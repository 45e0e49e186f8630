/*
 * Builds the screen's arguments from a navigation Bundle. It throws IllegalArgumentException when
 * resultKey is missing or null, so every built instance holds a non-null key.
 */
package common.presentation.pairing.password.notfound.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordResetBoxNotDiscoveredFragmentArgs(
    val resultKey: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetBoxNotDiscoveredFragmentArgs {
            // The class loader is set before reading so the bundle's values unparcel with this
            // app's classes.
            bundle.setClassLoader(PasswordResetBoxNotDiscoveredFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            return PasswordResetBoxNotDiscoveredFragmentArgs(
                bundle.getString("resultKey")
                    ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
