/*
 * Rebuilds the discovered-box screen's arguments from a Bundle. Both "box" and "expectedBoxType"
 * are required and must not be null. fromBundle reads them in that order. For each type it first
 * checks that it is Parcelable or Serializable, then casts the stored value. It throws
 * IllegalArgumentException when a key is missing or holds null.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.common.model.Box
import common.presentation.common.model.BoxType

import java.io.Serializable

data class BoxDiscoveredFragmentArgs(
    val box: Box,
    val expectedBoxType: BoxType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxDiscoveredFragmentArgs {
            // The class loader is set before any read so that Parcelable values unmarshal with
            // this app's classes.
            bundle.setClassLoader(BoxDiscoveredFragmentArgs::class.java.classLoader)
            val __box : Box?
            if (bundle.containsKey("box")) {
                if (Parcelable::class.java.isAssignableFrom(Box::class.java) || Serializable::class.java.isAssignableFrom(Box::class.java)) {
                    // The cast is unchecked against the stored value, so a different object under
                    // "box" throws ClassCastException.
                    __box = bundle.get("box") as Box?
                } else {
                    throw UnsupportedOperationException(Box::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__box == null) {
                    throw IllegalArgumentException("Argument \"box\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"box\" is missing and does not have an android:defaultValue")
            }
            // These are the same steps as for box, applied to the expected type.
            val __expectedBoxType : BoxType?
            if (bundle.containsKey("expectedBoxType")) {
                if (Parcelable::class.java.isAssignableFrom(BoxType::class.java) || Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                    __expectedBoxType = bundle.get("expectedBoxType") as BoxType?
                } else {
                    throw UnsupportedOperationException(BoxType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__expectedBoxType == null) {
                    throw IllegalArgumentException("Argument \"expectedBoxType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"expectedBoxType\" is missing and does not have an android:defaultValue")
            }
            return BoxDiscoveredFragmentArgs(__box, __expectedBoxType)
        }
    }
}
