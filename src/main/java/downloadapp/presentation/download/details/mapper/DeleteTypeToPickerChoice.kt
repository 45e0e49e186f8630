/*
 * Builds the full picker choice for a delete type from the title and icon mappers plus a tint
 * taken from the theme. Every choice is enabled and has no description. The type itself is stored
 * as the value, so a selected choice maps straight back to its type.
 */
package downloadapp.presentation.download.details.mapper

import android.content.Context

import downloadapp.presentation.download.common.model.DownloadDeleteType

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

class DeleteTypeToPickerChoice(
    private val context: Context,
) : (DownloadDeleteType) -> PickerChoiceUi {

    /**
     * Both sub-mappers are made once and reused on every call.
     */
    private val titleMapper = DeleteTypeToChoiceTitle(context)
    private val iconMapper = DeleteTypeToChoiceIcon()

    override fun invoke(type: DownloadDeleteType): PickerChoiceUi {
        return PickerChoiceUi(
            title = titleMapper(type),
            description = null,
            icon = iconMapper(type),
            iconTint = context.resolveColor(R.attr.colorOnSurfaceStrong),
            value = type,
            isEnabled = true,
        )
    }
}
