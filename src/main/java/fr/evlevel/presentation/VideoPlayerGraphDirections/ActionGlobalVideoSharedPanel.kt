/*
 * Describes one navigation request to R.id.actionGlobalVideo_shared_panel, carrying a result key
 * and a ShareLink. Reading arguments builds a new Bundle with "resultKey" and "link", and the
 * panel must read them back under those names. equals and hashCode use only these two properties,
 * so requests with equal values compare and hash alike.
 */
package fr.evlevel.presentation.VideoPlayerGraphDirections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import java.io.Serializable

public class ActionGlobalVideoSharedPanel(
    public val resultKey: String,
    public val link: ShareLink
) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalVideo_shared_panel

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("resultKey", this.resultKey)
            // The branch is chosen from the ShareLink class alone, so it stays the same for every
            // call; a Parcelable ShareLink goes in with putParcelable, a Serializable one with
            // putSerializable, and any other type makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java)) {
                result.putParcelable("link", this.link as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
                result.putSerializable("link", this.link as Serializable)
            } else {
                throw UnsupportedOperationException(ShareLink::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        other as ActionGlobalVideoSharedPanel

        if (this.resultKey != other.resultKey) {
            return false
        }
        if (this.link != other.link) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // The hash starts from resultKey and adds 31 * result + link's hash, in the same order
        // equals compares them.
        var result = resultKey.hashCode()
        result = 31 * result + (link.hashCode())
        return result
    }

    public override fun toString(): String =
            "ActionGlobalVideoSharedPanel(resultKey=$resultKey, link=$link)"
}
