/*
 * Rebuilds the box list screen's navigation arguments from a Bundle, key by key. A missing key
 * falls back to its default: null for the three object arguments and false for isRoot. knownBoxes
 * is only read when its type is Parcelable or Serializable.
 */
package common.presentation.boxlist.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import common.presentation.boxlist.list.model.KnownBoxes
import java.io.Serializable

data class BoxListFragmentArgs(
    val boxId: String? = null,
    val autoSelectBoxId: String? = null,
    val isRoot: Boolean = false,
    val knownBoxes: KnownBoxes? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxListFragmentArgs {
            // The bundle needs this class loader to unmarshal the KnownBoxes value read below.
            bundle.classLoader = BoxListFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                // A key that is present but holds null also yields null here.
                __boxId = bundle.getString("boxId")
            } else {
                __boxId = null
            }
            val __autoSelectBoxId : String?
            if (bundle.containsKey("autoSelectBoxId")) {
                __autoSelectBoxId = bundle.getString("autoSelectBoxId")
            } else {
                __autoSelectBoxId = null
            }
            val __isRoot : Boolean
            if (bundle.containsKey("isRoot")) {
                __isRoot = bundle.getBoolean("isRoot")
            } else {
                __isRoot = false
            }
            val __knownBoxes : KnownBoxes?
            if (bundle.containsKey("knownBoxes")) {
                // This check is on the KnownBoxes class itself, not the stored value, so it has
                // the same outcome on every call.
                if (Parcelable::class.java.isAssignableFrom(KnownBoxes::class.java) ||
                        Serializable::class.java.isAssignableFrom(KnownBoxes::class.java)) {
                    // The cast is to a nullable type, so a null value stored under the key passes
                    // through as null.
                    __knownBoxes = bundle.get("knownBoxes") as KnownBoxes?
                } else {
                    throw UnsupportedOperationException(KnownBoxes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __knownBoxes = null
            }
            return BoxListFragmentArgs(__boxId, __autoSelectBoxId, __isRoot, __knownBoxes)
        }
    }
}
