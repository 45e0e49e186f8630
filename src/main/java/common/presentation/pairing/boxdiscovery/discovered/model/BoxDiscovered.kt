package common.presentation.pairing.boxdiscovery.discovered.model

import common.presentation.common.model.Box

/**
 * The box found on the network, as the discovered screen shows it.
 */
sealed class BoxDiscovered {

    abstract val box: Box

    /**
     * A box not paired yet; isExpected is true when it is of the type the user chose.
     */
    class Found(override val box: Box, val isExpected: Boolean) : BoxDiscovered()

    class AlreadyPaired(override val box: Box) : BoxDiscovered()
}
