package common.presentation.boxlist.settings.model

/**
 * Routes that can be navigated to from Settings
 */
enum class Route {
    /**
     * BACK and APP_START are the only routes Settings can request.
     */
    BACK,
    APP_START
}
