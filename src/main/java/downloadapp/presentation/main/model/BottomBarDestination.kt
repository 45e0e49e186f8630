/*
 * Defines the bottom bar destinations as a parcelable sealed hierarchy, so a chosen destination
 * can be stored in a Bundle.
 */
package downloadapp.presentation.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BottomBarDestination : Parcelable {
    @Parcelize
    class Files(val path: String? = null) : BottomBarDestination() {
        // Every Files destination is equal to another, whatever its path
        override fun equals(other: Any?): Boolean = other is Files

        /**
         * The hash depends on the class alone, which keeps it consistent with equals when paths
         * differ.
         */
        override fun hashCode(): Int = Files::class.hashCode()
    }

    @Parcelize
    object Download : BottomBarDestination()

    @Parcelize
    object Share : BottomBarDestination()

    @Parcelize
    object More : BottomBarDestination()
}
