/*
 * Rebuilds the screen's one required string argument from a navigation Bundle, and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package downloadapp.presentation.more.list.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoreHomeFragmentArgs(val boxId: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreHomeFragmentArgs {
            bundle.setClassLoader(MoreHomeFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but holds null passes the containsKey check above and fails
            // here, so the two cases give different messages.
            val boxId = bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")

            return MoreHomeFragmentArgs(boxId)
        }
    }
}
