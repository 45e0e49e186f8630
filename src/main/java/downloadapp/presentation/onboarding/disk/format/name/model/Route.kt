/*
 * Lists navigation targets from the naming screen; the only one carries the chosen disk format.
 */
package downloadapp.presentation.onboarding.disk.format.name.model

import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

sealed class Route {
    class Format(val diskFormat: DiskFormat) : Route()
}
