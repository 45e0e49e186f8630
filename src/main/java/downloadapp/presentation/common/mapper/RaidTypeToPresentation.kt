/*
 * Combines a domain RAID type's presentation type and its disk constraint into one presentation
 * RaidType. Each part is computed by its own mapper.
 */
package downloadapp.presentation.common.mapper

import downloadapp.domain.common.model.RaidType
import downloadapp.presentation.common.model.RaidType as Presentation

class RaidTypeToPresentation : (RaidType) -> Presentation {
    private val typeMapper = TypeMapper()
    private val constraintMapper = ConstraintMapper()

    override fun invoke(raidType: RaidType): Presentation {
        val type = typeMapper.invoke(raidType)
        val constraint = constraintMapper.invoke(raidType)

        return Presentation(type, constraint)
    }
}
