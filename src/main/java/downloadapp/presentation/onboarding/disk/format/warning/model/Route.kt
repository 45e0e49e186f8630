/*
 * Navigation targets after the warning: go back on cancel, or go on to erase with a format.
 */
package downloadapp.presentation.onboarding.disk.format.warning.model

import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

sealed class Route {
    class Cancel(partitionName: String) : Route()
    class Erase(val diskFormat: DiskFormat) : Route()
}
