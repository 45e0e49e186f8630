package common.presentation.installapp.model

/**
 * Selects the title, message, image and button shown on the download screen.
 */
enum class BrandApplicationType {
    NETWORK,
    DOWNLOAD,
    SECURITY,
    TV
}
