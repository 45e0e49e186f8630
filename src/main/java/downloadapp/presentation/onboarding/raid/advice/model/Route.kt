/*
 * Navigation targets that the RAID advice screen can request.
 */
package downloadapp.presentation.onboarding.raid.advice.model

enum class Route {

    QUIT,
    HELP,
    SELECT_DISK
}
