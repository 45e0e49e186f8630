/*
 * Builds the navigation action from the automatic box-update screen to the manual one and packs a
 * Box and a result key into its argument Bundle. The getter picks Parcelable or Serializable
 * storage for the Box at runtime, based on the Box class.
 */
package common.presentation.update.auto.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.Box
import fr.evlevel.download.R
import java.io.Serializable

public class BoxUpdateFragmentDirections {
  public data class ActionBoxUpdateToManualBoxUpdate(
        public val box: Box,
        public val resultKey: String,
    ) : NavDirections {
    public override val actionId: Int =
            R.id.action_boxUpdate_to_manualBoxUpdate

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a Box that implements both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Box::class.java)) {
                result.putParcelable("box", this.box as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Box::class.java)) {
                result.putSerializable("box", this.box as Serializable)
            } else {
                // This fails only when the arguments are read, not when the action is built.
                throw UnsupportedOperationException("${Box::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("resultKey", this.resultKey)
            return result
        }
  }

  public companion object {
    /**
     * The result is typed as NavDirections, so callers pass it straight to navigation without
     * seeing the data class.
     */
    public fun actionBoxUpdateToManualBoxUpdate(box: Box, resultKey: String): NavDirections =
        ActionBoxUpdateToManualBoxUpdate(box, resultKey)
  }
}
