package downloadapp.presentation.onboarding.nodisk.model

import downloadapp.presentation.onboarding.advice.model.DiskAdvice

/**
 * Quit goes to a destination chosen by the host, while Abort only pops the current fragment.
 */
sealed class Route {

    /**
     * Exit the flow.
     */
    object Quit : Route()

    /**
     * Exit the flow from the current fragment.
     */
    object Abort : Route()

    /**
     * Displays an advice to the user.
     */
    class Advice(
        val advice: DiskAdvice
    ) : Route()

    /**
     * Navigates to disk setup.
     */
    object DiskSetup : Route()

    /**
     * Navigates to partition mounting.
     */
    object PartitionMount : Route()
}
