/*
 * Builds the navigation action from the share dialog to its confirm destination. The companion
 * factory wraps a ShareLink in a data class whose actionId names the destination. Its arguments
 * bundle carries the link under the "shareLink" key.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import java.io.Serializable

class ShareDialogFragmentDirections {
    data class ActionFileShareDialogFragmentToConfirm(val shareLink: ShareLink) : NavDirections {
        override val actionId: Int = R.id.actionFileShareDialogFragmentToConfirm

        /**
         * A getter, not a stored value: each read builds a new Bundle, so changing one returned
         * bundle leaves later reads untouched.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Checked at runtime by class: a ShareLink implementing both interfaces is stored
                // as Parcelable, because that branch comes first. Implementing neither throws each
                // time arguments is read.
                when {
                    Parcelable::class.java.isAssignableFrom(ShareLink::class.java) ->
                        putParcelable("shareLink", shareLink as Parcelable)
                    Serializable::class.java.isAssignableFrom(ShareLink::class.java) ->
                        putSerializable("shareLink", shareLink as Serializable)
                    else -> throw UnsupportedOperationException(
                        ShareLink::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    companion object {
        /**
         * Typed as NavDirections, so callers see only actionId and arguments.
         */
        fun actionFileShareDialogFragmentToConfirm(shareLink: ShareLink): NavDirections =
            ActionFileShareDialogFragmentToConfirm(shareLink)
    }
}
