package downloadapp.presentation.download.external.common.model

import common.presentation.common.model.ExceptionType

/**
 * Destinations from [AddDownloadFromIntentFragment].
 */
sealed class Route {

    /**
     * Navigate to the box selection dialog, whose result is read with dialogNavigationResult.
     */
    object SelectBox : Route()

    /**
     * Navigate to [BottomBarDestination.Download].
     */
    class Main(
        val exceptionType: ExceptionType? = null,
    ) : Route()
}
