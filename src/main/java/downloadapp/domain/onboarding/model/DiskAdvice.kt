/*
 * Groups the Advice enum of disk hints under an otherwise empty class.
 */
package downloadapp.domain.onboarding.model

class DiskAdvice {
    enum class Advice {
        PLUG,
        POWER_HUB,
        POWER_Y,
        MULTIDISK,
        EJECT,
        USB
    }
}
