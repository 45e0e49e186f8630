/*
 * Defines the two navigation actions out of the empty-downloads screen, each building a fresh
 * Bundle with boxId every time arguments is read. The private constructor leaves the outer class
 * as a namespace only.
 */
package downloadapp.presentation.download.empty.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

public class NoDownloadFragmentDirections private constructor() {
    public class ActionNoDownloadToAddDownload(
        public val boxId: String
    ) : NavDirections {
        /**
         * Fixed value that matches the key the fragment observes for the add-download result.
         */
        public val resultKey: String = "x-noDownloadFragment-newDownloadResult"

        override val actionId: Int = R.id.action_noDownload_to_addDownload

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putString("resultKey", this.resultKey)
                return result
            }
        /**
         * Written by hand because this class is not a data class; two actions are equal only when
         * both boxId and resultKey match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionNoDownloadToAddDownload

            if (boxId != other.boxId) return false
            if (resultKey != other.resultKey) return false

            return true
        }

        /**
         * Combines both fields with the usual 31 multiplier so hashing stays consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var result = boxId.hashCode()
            result = 31 * result + resultKey.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionNoDownloadToAddDownload(boxId=$boxId, resultKey=$resultKey)"
        }
    }

    /**
     * As a data class, its equality, hashing and toString come from boxId alone.
     */
    public data class ActionNoDownloadToDownloadList(
        public val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_noDownload_to_downloadList

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }
}
