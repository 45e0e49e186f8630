/*
 * Holds the two navigation arguments for the pairing-failure dialog and rebuilds them from a
 * Bundle. fromBundle checks that each key is present and non-null, and throws
 * IllegalArgumentException if not. Before casting, it also checks that PairingError is Parcelable
 * or Serializable.
 */
package common.presentation.pairing.error.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.pairing.error.model.PairingError

import java.io.Serializable

internal data class PairingFailedHelpFragmentArgs(
    val error: PairingError,
    val resultKey: String,
) : NavArgs {
    companion object {
        // Looked up by name through reflection by navArgs()
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingFailedHelpFragmentArgs {
            // Sets the bundle's class loader so the stored PairingError can be unmarshalled with
            // this class's loader.
            bundle.setClassLoader(PairingFailedHelpFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("error")) {
                throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
            }
            // bundle.get returns Any?, so the cast below only makes sense for types a Bundle can
            // hold; any other type throws UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(PairingError::class.java) &&
                !Serializable::class.java.isAssignableFrom(PairingError::class.java)
            ) {
                throw UnsupportedOperationException(
                    PairingError::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes containsKey and fails here instead.
            val error = bundle.get("error") as PairingError?
                ?: throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null when the stored value is not a String, so a wrongly
            // typed value throws here as well.
            val resultKey = bundle.getString("resultKey")
                ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            return PairingFailedHelpFragmentArgs(error, resultKey)
        }
    }
}
