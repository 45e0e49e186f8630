/*
 * Rebuilds the dialog's navigation argument from a Bundle. fromBundle requires a "shareLink" entry
 * holding a non-null ShareLink and wraps it in ShareDialogConfirmFragmentArgs. Otherwise it
 * throws.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.share.common.model.ShareLink
import java.io.Serializable

data class ShareDialogConfirmFragmentArgs(
    val shareLink: ShareLink
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareDialogConfirmFragmentArgs {
            // The class loader is set before reading so that a parcelled or serialized ShareLink
            // can be restored with this app's classes.
            bundle.setClassLoader(ShareDialogConfirmFragmentArgs::class.java.classLoader)
            val __shareLink : ShareLink?
            if (bundle.containsKey("shareLink")) {
                // A ShareLink that is neither Parcelable nor Serializable cannot be read from a
                // Bundle, so that case throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
                    __shareLink = bundle.get("shareLink") as ShareLink?
                } else {
                    throw UnsupportedOperationException(ShareLink::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a null value both throw IllegalArgumentException, so the
                // constructor below only receives a non-null link.
                if (__shareLink == null) {
                    throw IllegalArgumentException("Argument \"shareLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shareLink\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogConfirmFragmentArgs(__shareLink)
        }
    }
}
