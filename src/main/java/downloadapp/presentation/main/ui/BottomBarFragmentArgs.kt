/*
 * Holds the bottom bar screen's navigation arguments and converts them to and from a Bundle under
 * the keys boxId, startPath and startPathEncoded, with fromBundle reading back what toBundle
 * writes.
 */
package downloadapp.presentation.main.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BottomBarFragmentArgs(
    val boxId: String,
    val startPath: String? = null,
    val startPathEncoded: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // A null startPath is stored as a null value, and fromBundle reads that back as null,
        // exactly as it does for an absent key.
        result.putString("startPath", this.startPath)
        result.putBoolean("startPathEncoded", this.startPathEncoded)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomBarFragmentArgs {
            bundle.setClassLoader(BottomBarFragmentArgs::class.java.classLoader)
            // boxId has no default, so a missing key and a stored null are both rejected with
            // IllegalArgumentException.
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val boxId: String? = bundle.getString("boxId")
            if (boxId == null) {
                throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            }
            val startPath: String? = bundle.getString("startPath")
            // An absent key falls back to false, which matches the constructor default.
            val startPathEncoded = bundle.getBoolean("startPathEncoded", false)
            return BottomBarFragmentArgs(
                boxId,
                startPath,
                startPathEncoded,
            )
        }
    }
}
