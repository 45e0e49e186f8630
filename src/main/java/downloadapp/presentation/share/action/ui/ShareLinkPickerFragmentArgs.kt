/*
 * Rebuilds the picker screen's two navigation arguments, a result key and a ShareLink, from a
 * Bundle, and throws as soon as either key is missing or holds null.
 */
package downloadapp.presentation.share.action.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.share.common.model.ShareLink
import java.io.Serializable

data class ShareLinkPickerFragmentArgs(val resultKey: String, val link: ShareLink) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ShareLinkPickerFragmentArgs {
			// The class loader is set before any read so that the Parcelable ShareLink, and the
			// FileElement it may hold, can be unmarshalled from the bundle.
			bundle.classLoader = ShareLinkPickerFragmentArgs::class.java.classLoader
			val resultKey: String = when {
					// A key that is present but holds null is rejected with a different message
					// than a missing key, so the two cases can be told apart.
					bundle.containsKey("resultKey") -> bundle.getString("resultKey") ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
					else -> throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
				}
			val link : ShareLink = when {
					bundle.containsKey("link") -> bundle.run {
							// ShareLink implements Parcelable, so this check passes for it and the
							// UnsupportedOperationException branch is never reached for this type.
							if (Parcelable::class.java.isAssignableFrom(ShareLink::class.java) || Serializable::class.java.isAssignableFrom(ShareLink::class.java)) {
									get("link") as ShareLink? ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
								} else {
									throw UnsupportedOperationException(ShareLink::class.java.name
											+ " must implement Parcelable or Serializable or must be an Enum.")
								}
						}

					else -> throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
				}
			return ShareLinkPickerFragmentArgs(resultKey, link)
		}
	}
}
