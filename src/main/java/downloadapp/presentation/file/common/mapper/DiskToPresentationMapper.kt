/*
 * Converts a domain disk into the presentation disk by copying the id and partition count and
 * translating the type; unsupported disk types make the call throw.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.domain.file.model.Disk as DiskModel

class DiskToPresentationMapper : (DiskModel) -> Disk {

    private val typeMapper = DiskTypeToPresentationMapper()

    override fun invoke(model: DiskModel): Disk =
        Disk(
            id = model.id,
            type = typeMapper(model.type),
            availablePartitionsCount = model.availablePartitionsCount
        )
}
