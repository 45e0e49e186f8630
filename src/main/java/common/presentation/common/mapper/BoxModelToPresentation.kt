/*
 * Converts a domain box into the presentation Box. It picks the display name, falling back to
 * defaultName, and maps the domain model enum onto the presentation BoxType with the same table as
 * BoxTypeToPresentation.
 */
package common.presentation.common.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType

class BoxModelToPresentation : (BoxModel) -> Box {
    /**
     * Only null and "" fall back to defaultName, so a name made of spaces such as " " is kept as
     * given.
     */
    override operator fun invoke(box: BoxModel) = Box(
        box.name?.takeIf { it.isNotEmpty() } ?: box.defaultName,
        box.id,
        when (box.model) {
            BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
            BoxModel.Type.MINI -> BoxType.MINI
            BoxModel.Type.DELTA -> BoxType.DELTA
            BoxModel.Type.ONE -> BoxType.ONE
            BoxModel.Type.CRYSTAL -> BoxType.CRYSTAL
            BoxModel.Type._4G -> BoxType._4G
            // V8_ILIAD has no presentation type of its own and is shown as V8.
            BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
            BoxModel.Type.UNKNOWN -> BoxType.UNKNOWN
        }
    )
}
