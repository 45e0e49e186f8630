/*
 * Builds the navigation action from the first-launch screen to the box list, packing a nullable
 * KnownBoxes and a root flag into the argument Bundle under the keys "knownBoxes" and "isRoot".
 */
package downloadapp.presentation.start.onboarding.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.boxlist.list.model.KnownBoxes
import fr.evlevel.download.R
import java.io.Serializable

public class FirstLaunchFragmentDirections {
    public data class ActionRouterToBoxList(
        public val knownBoxes: KnownBoxes?,
        public val isRoot: Boolean
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.action_router_to_boxList

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the KnownBoxes type, not on the value, so a null
                // knownBoxes is still stored as a null entry. If the type is neither Parcelable
                // nor Serializable, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(KnownBoxes::class.java)) {
                    result.putParcelable("knownBoxes", this.knownBoxes as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(KnownBoxes::class.java)) {
                    result.putSerializable("knownBoxes", this.knownBoxes as Serializable?)
                } else {
                    throw UnsupportedOperationException(KnownBoxes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isRoot", this.isRoot)
                return result
            }
    }

    public companion object {
        /**
         * Callers only see the NavDirections type, so actionId and arguments are all they can use.
         */
        public fun actionRouterToBoxList(knownBoxes: KnownBoxes?, isRoot: Boolean): NavDirections =
            ActionRouterToBoxList(knownBoxes, isRoot)
    }
}
