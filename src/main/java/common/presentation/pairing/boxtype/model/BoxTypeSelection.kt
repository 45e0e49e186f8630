/*
 * One box type offered for pairing, with its support and discovery flags.
 */
package common.presentation.pairing.boxtype.model

import common.presentation.common.model.BoxType

data class BoxTypeSelection(
    val type: BoxType,
    val isSupported: Boolean,
    val isDiscovered: Boolean
)
