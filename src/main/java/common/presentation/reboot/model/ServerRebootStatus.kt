package common.presentation.reboot.model

/**
 * Status of reboot that can be performed [READY] or [REBOOTING].
 */
enum class ServerRebootStatus {
    /**
     * Reboot is being performed and successive server reboot request should be delayed.
     */
    REBOOTING,

    /**
     * Reboot is over, successive requests can be performed.
     */
    READY,

    /**
     * A reboot has never been requested or the apps data have been reseted.
     */
    NONE
}
