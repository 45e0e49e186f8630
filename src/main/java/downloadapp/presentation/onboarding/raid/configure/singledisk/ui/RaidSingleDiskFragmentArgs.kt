/*
 * Navigation arguments for the single-disk screen: a box id and a RaidCandidate disk. fromBundle
 * rebuilds them from a Bundle and checks that each key is present and not null, throwing
 * IllegalArgumentException otherwise. It throws UnsupportedOperationException if RaidCandidate is
 * neither Parcelable nor Serializable.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate

import java.io.Serializable

data class RaidSingleDiskFragmentArgs(
    val boxId: String,
    val disk: RaidCandidate,
) : NavArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): RaidSingleDiskFragmentArgs {
            // The class loader is set so that the bundle can unparcel the RaidCandidate class.
            bundle.setClassLoader(RaidSingleDiskFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val boxId = bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("disk")) {
                throw IllegalArgumentException("Required argument \"disk\" is missing and does not have an android:defaultValue")
            }
            // Checked before the disk is read, since a Bundle can only store the value as
            // Parcelable or Serializable.
            if (!Parcelable::class.java.isAssignableFrom(RaidCandidate::class.java)
                && !Serializable::class.java.isAssignableFrom(RaidCandidate::class.java)
            ) {
                throw UnsupportedOperationException(RaidCandidate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null ends in the exception, not a null disk.
            val disk = bundle.get("disk") as RaidCandidate?
                ?: throw IllegalArgumentException("Argument \"disk\" is marked as non-null but was passed a null value.")
            return RaidSingleDiskFragmentArgs(boxId, disk)
        }
    }
}
