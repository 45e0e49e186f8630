/*
 * Known boxes to choose from, plus the chosen box id or null.
 */
package downloadapp.presentation.download.external.selectbox.model

import common.presentation.boxlist.list.model.KnownBox

internal data class BoxSelection(
        val boxes: List<KnownBox>,
        val selectedBoxId: String?
)
