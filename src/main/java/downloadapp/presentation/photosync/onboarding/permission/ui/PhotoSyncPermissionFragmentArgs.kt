/*
 * Holds the boxId navigation argument for the permission screen and rebuilds it from a Bundle,
 * rejecting a missing or null value. Equality, hashing and toString all depend on boxId alone.
 */
package downloadapp.presentation.photosync.onboarding.permission.ui

import android.os.Bundle

import androidx.navigation.NavArgs

class PhotoSyncPermissionFragmentArgs(val boxId: String) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PhotoSyncPermissionFragmentArgs
        if (boxId != other.boxId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoSyncPermissionFragmentArgs(boxId=$boxId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoSyncPermissionFragmentArgs {
            bundle.setClassLoader(PhotoSyncPermissionFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                // A key that is present but mapped to null still fails. For example, a bundle with
                // "boxId" put as null throws here, while "abc" yields args whose boxId is "abc".
                if (__boxId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so an absent key is an error rather than a
                // fallback.
                throw java.lang.IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            return PhotoSyncPermissionFragmentArgs(__boxId)
        }
    }
}
