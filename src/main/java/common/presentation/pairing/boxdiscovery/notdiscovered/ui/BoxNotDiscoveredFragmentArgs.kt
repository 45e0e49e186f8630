/*
 * Rebuilds this screen's two required arguments from a navigation Bundle. Each key is checked
 * twice, once for presence and once for null, and both checks throw IllegalArgumentException with
 * different messages. For example, a bundle holding resultKey mapped to null passes containsKey
 * but fails the getString null check.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import common.presentation.common.model.BoxType

import java.io.Serializable

data class BoxNotDiscoveredFragmentArgs(
        val resultKey: String,
        val boxType: BoxType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxNotDiscoveredFragmentArgs {
            // Setting the class loader lets the bundle find the BoxType class when it reads the
            // stored value back.
            bundle.classLoader = BoxNotDiscoveredFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val resultKey = bundle.getString("resultKey")
                    ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("boxType")) {
                throw IllegalArgumentException("Required argument \"boxType\" is missing and does not have an android:defaultValue")
            }
            // This type check runs on every call, even though it depends only on BoxType and not
            // on the bundle's contents.
            if (!Parcelable::class.java.isAssignableFrom(BoxType::class.java) && !Serializable::class.java.isAssignableFrom(BoxType::class.java)) {
                throw UnsupportedOperationException(BoxType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value stored under boxType that is not a BoxType fails this cast with
            // ClassCastException rather than IllegalArgumentException.
            val boxType = bundle.get("boxType") as BoxType?
                    ?: throw IllegalArgumentException("Argument \"boxType\" is marked as non-null but was passed a null value.")
            return BoxNotDiscoveredFragmentArgs(resultKey, boxType)
        }
    }
}
