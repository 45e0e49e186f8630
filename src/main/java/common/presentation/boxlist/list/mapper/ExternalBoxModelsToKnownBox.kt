/*
 * Adds boxes found outside the app that are not already among the app's own boxes.
 */
package common.presentation.boxlist.list.mapper

import common.domain.box.model.BoxModel
import common.presentation.boxlist.list.model.KnownBox

internal class ExternalBoxModelsToKnownBox(
    private val appBoxes: List<KnownBox>,
    private val currentBoxId: String?
) : (List<BoxModel>) -> List<KnownBox> {
    /**
     * Boxes whose ID is already in appBoxes are dropped. Duplicate IDs then keep their first
     * entry. For example, app IDs [A] with external IDs [A, B, B] give one box, B.
     */
    override fun invoke(externalBoxes: List<BoxModel>): List<KnownBox> =
        externalBoxes
            .filter { externalBox -> appBoxes.none { appBox -> appBox.box.id == externalBox.id } }
            .distinctBy { externalBox -> externalBox.id }
            .map(BoxModelToKnownBox(currentBoxId))
}
