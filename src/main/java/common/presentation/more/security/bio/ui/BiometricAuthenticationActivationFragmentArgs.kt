/*
 * Holds the screen's one required argument, resultKey, and rebuilds it from a Bundle. fromBundle
 * throws IllegalArgumentException when the key is missing or its value is null, so a built
 * instance always has a non-null key.
 */
package common.presentation.more.security.bio.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BiometricAuthenticationActivationFragmentArgs(val resultKey: String) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricAuthenticationActivationFragmentArgs {
            bundle.setClassLoader(BiometricAuthenticationActivationFragmentArgs::class.java.classLoader)
            // A missing key fails here; a key stored with a null value passes this check and fails
            // at the elvis below, with a different message.
            if (bundle.containsKey("resultKey").not()) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }

            return BiometricAuthenticationActivationFragmentArgs(
                bundle.getString("resultKey")
                    ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
