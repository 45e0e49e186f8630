/*
 * Navigation arguments of the router fragment, which fromBundle rebuilds from a Bundle.
 */
package downloadapp.presentation.start.router.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartupRouterFragmentArgs(
    val isFromLauncher: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartupRouterFragmentArgs {
            bundle.setClassLoader(StartupRouterFragmentArgs::class.java.classLoader)
            val __isFromLauncher : Boolean
            // A missing key falls back to false, matching the constructor default, so both ways of
            // building the args agree.
            if (bundle.containsKey("isFromLauncher")) {
                __isFromLauncher = bundle.getBoolean("isFromLauncher")
            } else {
                __isFromLauncher = false
            }
            return StartupRouterFragmentArgs(__isFromLauncher)
        }
    }
}
