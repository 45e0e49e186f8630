/*
 * Pairs one fixed port out-of-range string resource with the format arguments used to display it.
 */
package common.presentation.boxlist.settings.model

import androidx.annotation.StringRes
import fr.evlevel.download.R

class BoxSettingsUi {
    class PortError(vararg val args: Any?) {
        @StringRes
        val error: Int = R.string.boxlist_settings_port_out_of_range_error
    }
}
