/*
 * Describes the navigation action to the update destination. It carries a Box together with a
 * fixed result key. The arguments Bundle holds them under "box" and "resultKey". The key is the
 * same in every instance, so equality and hashing really vary only with the box.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.common.model.Box

import fr.evlevel.download.R

import java.io.Serializable

class ActionBoxDiscoveredToUpdate(
val box: Box
) : NavDirections {

    /**
     * This is not a constructor parameter, so callers cannot change it. It is sent with the
     * arguments so the destination receives the same key.
     */
    val resultKey: String = "update-result-key"

    override val actionId: Int = R.id.action_boxDiscovered_to_update

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This follows the same order as the authorization action: Parcelable wins over
            // Serializable, and a Box that is neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
                result.putParcelable("box", this.box as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
                result.putSerializable("box", this.box as Serializable)
            } else {
                throw UnsupportedOperationException(Box::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This is added after the box, so both values travel in one Bundle.
            result.putString("resultKey", this.resultKey)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionBoxDiscoveredToUpdate

        if (box != other.box) return false
        if (resultKey != other.resultKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = box.hashCode()
        // This uses the usual 31-multiplier combination. Because resultKey never changes, two
        // instances hash differently only when their boxes do.
        result = 31 * result + resultKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionBoxDiscoveredToUpdate(box=$box, resultKey=$resultKey)"
    }
}
