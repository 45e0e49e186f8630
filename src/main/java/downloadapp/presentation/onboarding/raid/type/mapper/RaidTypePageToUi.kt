/*
 * Builds one page's UI model from a RaidType by running three independent mappers over it: the
 * shared title mapper, DescriptionMapper and ImageMapper, each returning a resource id.
 */
package downloadapp.presentation.onboarding.raid.type.mapper

import downloadapp.presentation.common.mapper.RaidTypeToUi
import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.type.model.RaidTypePageUi

internal class RaidTypePageToUi : (@JvmSuppressWildcards RaidType) -> RaidTypePageUi {

    val titleMapper = RaidTypeToUi()
    val descriptionMapper = DescriptionMapper()
    val imageMapper = ImageMapper()

    override fun invoke(page: RaidType) = RaidTypePageUi(
        title = titleMapper(page),
        description = descriptionMapper(page),
        image = imageMapper(page)
    )
}
