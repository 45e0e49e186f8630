/*
 * Lists the destinations the download destination screen can move to next.
 */
package downloadapp.presentation.onboarding.download.model

enum class Route {
    USB_ADVICE,
    DISK_DONE,
    QUIT,
}
