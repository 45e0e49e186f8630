/*
 * Combines the title and icon mappers into the picker choice for a delete type, and keeps the type
 * itself as the choice's value so that a pick can be mapped back.
 */
package downloadapp.presentation.download.list.mapper

import android.content.Context
import downloadapp.presentation.download.common.model.DownloadDeleteType
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.download.R as downloadR

class DeleteTypeToPickerChoice(
    private val context: Context,
) : Function1<DownloadDeleteType, PickerChoiceUi> {
    private val titleMapper = DeleteTypeToChoiceTitle(context)
    private val iconMapper = DeleteTypeToChoiceIcon()

    /**
     * The tint is resolved from the Context theme attribute on every call and is the same for both
     * delete types.
     */
    override fun invoke(type: DownloadDeleteType) = PickerChoiceUi(
        value = type,
        title = titleMapper(type),
        icon = iconMapper(type),
        iconTint = context.resolveColor(downloadR.attr.colorOnSurfaceStrong),
    )
}
