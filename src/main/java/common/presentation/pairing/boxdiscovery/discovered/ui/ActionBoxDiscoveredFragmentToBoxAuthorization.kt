/*
 * Describes the navigation action that carries a Box to the authorization destination. Each read
 * of arguments packs the box into a new Bundle under the key "box". Equality and hashing depend
 * only on the box.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.Box

import fr.evlevel.download.R

import java.io.Serializable

class ActionBoxDiscoveredFragmentToBoxAuthorization(
val box: Box
) : NavDirections {

    override val actionId: Int = R.id.action_boxDiscoveredFragment_to_boxAuthorization

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a Box that implements both interfaces is stored as
            // Parcelable. The check uses the declared Box class, not the runtime instance.
            if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
                result.putParcelable("box", this.box as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
                result.putSerializable("box", this.box as Serializable)
            } else {
                throw UnsupportedOperationException(Box::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionBoxDiscoveredFragmentToBoxAuthorization

        if (box != other.box) return false

        return true
    }

    /**
     * Matches equals, which compares only box.
     */
    override fun hashCode(): Int = box.hashCode()

    override fun toString(): String {
        return "ActionBoxDiscoveredFragmentToBoxAuthorization(box=$box)"
    }
}
