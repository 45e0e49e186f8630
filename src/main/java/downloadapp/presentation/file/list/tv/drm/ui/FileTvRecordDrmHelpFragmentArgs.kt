/*
 * Rebuilds the screen's two required arguments, a title string and a TvRecordsInfo, from a
 * navigation Bundle. If either key is absent, or holds null, it throws IllegalArgumentException.
 */
package downloadapp.presentation.file.list.tv.drm.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import java.io.Serializable

data class FileTvRecordDrmHelpFragmentArgs(val title: String, val records: TvRecordsInfo) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileTvRecordDrmHelpFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel TvRecordsInfo
            // using this app's classes.
            bundle.classLoader = FileTvRecordDrmHelpFragmentArgs::class.java.classLoader
            val __title : String
            // containsKey tells a missing key apart from a key stored with null. Both end in an
            // exception, but with different messages.
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __records : TvRecordsInfo
            if (bundle.containsKey("records")) {
                // This check depends only on the TvRecordsInfo class and never on the bundle, so
                // the same branch runs on every call.
                if (Parcelable::class.java.isAssignableFrom(TvRecordsInfo::class.java) || Serializable::class.java.isAssignableFrom(TvRecordsInfo::class.java)) {
                    // If "records" holds a value of another type, the cast throws
                    // ClassCastException rather than the IllegalArgumentException below.
                    __records = bundle.get("records") as TvRecordsInfo?
                        ?: throw IllegalArgumentException("Argument \"records\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TvRecordsInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"records\" is missing and does not have an android:defaultValue")
            }
            return FileTvRecordDrmHelpFragmentArgs(__title, __records)
        }
    }
}
