/*
 * Turns a domain box into a list model.
 */
package common.presentation.boxlist.list.mapper

import common.domain.box.model.BoxModel
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.mapper.BoxModelToPresentation

/**
 * The current box ID is fixed at construction, so one instance can be mapped over a whole list. A
 * null ID makes every box non-current.
 */
internal class BoxModelToKnownBox(private val currentBoxId: String?) : (BoxModel) -> KnownBox {
    override fun invoke(box: BoxModel): KnownBox =
        KnownBox(
            box = BoxModelToPresentation().invoke(box),
            isLocal = box.isLocal,
            isCurrent = box.id == currentBoxId,
            isPaired = box.isPaired,
            pairingToken = box.externalToken
        )
}
