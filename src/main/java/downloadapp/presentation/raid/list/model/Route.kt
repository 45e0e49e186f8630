/*
 * These are the navigation targets from the RAID list; only Details carries data, the chosen
 * RAID's id.
 */
package downloadapp.presentation.raid.list.model

sealed interface Route {

    object CreateRaid : Route

    object RaidTypes : Route

    class Details(val raidId: Long) : Route
}
