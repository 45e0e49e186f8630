/*
 * Holds an ordered list of disk advice steps and the index of the current one, with each kind of
 * advice as a case of a sealed hierarchy.
 */
package downloadapp.presentation.onboarding.advice.model

import common.presentation.common.model.BoxType

data class DiskAdvice(
    val adviceList: List<Advice>,
    val currentIndex: Int = 0,
) {
    /**
     * Sealed, so an exhaustive when over advice must handle Plug, both Power cases, USB, Eject and
     * Multidisk.
     */
    sealed interface Advice {

        class Plug(
            val boxType: BoxType,
        ) : Advice

        sealed interface Power : Advice {
            object Y : Power

            object Hub : Power
        }

        object USB : Advice

        object Eject : Advice

        class Multidisk(
            val shopLink: String,
        ) : Advice
    }
}
