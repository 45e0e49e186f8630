/*
 * Rebuilds this screen's navigation arguments from a Bundle. boxId is the only argument and is
 * required: a missing key or a null value makes fromBundle throw IllegalArgumentException.
 */
package downloadapp.presentation.raid.list.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class RaidListFragmentArgs(
  val boxId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RaidListFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(RaidListFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        // A present key holding null is rejected separately from a missing key, so each case gets
        // its own message.
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      return RaidListFragmentArgs(__boxId)
    }
  }
}
