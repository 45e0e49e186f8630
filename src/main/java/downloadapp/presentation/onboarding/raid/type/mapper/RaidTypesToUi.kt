/*
 * Turns the carousel state into UI. Every RaidType becomes a page model, and the selected position
 * decides the button's text and style.
 */
package downloadapp.presentation.onboarding.raid.type.mapper

import downloadapp.presentation.onboarding.raid.type.model.RaidTypes
import downloadapp.presentation.onboarding.raid.type.model.RaidTypesUi
import fr.evlevel.download.R

internal class RaidTypesToUi : (@JvmSuppressWildcards RaidTypes) -> RaidTypesUi {

    override fun invoke(raidTypes: RaidTypes): RaidTypesUi {
        val pages = raidTypes.pages
        // Only the final index counts as last. With 5 pages, selectedIndex 4 gives the done text
        // and filled style, while 0 to 3 give next and outlined.
        val isLastPage = raidTypes.selectedIndex == pages.size - 1
        val button = RaidTypesUi.ButtonUi(
            text = if (isLastPage) R.string.onboarding_advice_button_done else R.string.onboarding_raid_type_button_next,
            styleAttr = if (isLastPage) R.attr.materialButtonStyle else R.attr.materialButtonOutlinedStyle
        )
        val pagesMapper = RaidTypePageToUi()
        return RaidTypesUi(
            pages = pages.map(pagesMapper),
            button = button
        )
    }
}
