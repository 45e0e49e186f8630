/*
 * Holds the manual update screen's navigation arguments and rebuilds them from a Bundle. box is
 * required: a missing key, a null value, or a Box class that a Bundle cannot carry each throws.
 * resultKey is optional and defaults to an empty string when absent.
 */
package common.presentation.update.manual.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import common.presentation.common.model.Box
import java.io.Serializable

data class ManualBoxUpdateFragmentArgs(
    val box: Box,
    val resultKey: String
) : NavArgs {

    companion object {
        @Suppress("Unchecked_cast")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManualBoxUpdateFragmentArgs {
            return ManualBoxUpdateFragmentArgs(
                box = if (bundle.containsKey("box")) {
                    // Box's class is checked at runtime before the untyped lookup, so the cast to
                    // Box? is only tried for a Parcelable or Serializable type.
                    if (Parcelable::class.java.isAssignableFrom(Box::class.java) || Serializable::class.java.isAssignableFrom(Box::class.java)) {
                        bundle["box"] as Box?
                            ?: throw IllegalArgumentException("Argument \"box\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(Box::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"box\" is missing and does not have an android:defaultValue")
                },
                resultKey = if (bundle.containsKey("resultKey")) {
                    bundle.getString("resultKey")
                        ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                } else ""
            )
        }
    }
}
