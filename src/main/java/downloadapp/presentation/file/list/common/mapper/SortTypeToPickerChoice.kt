/*
 * Builds one sort picker choice from a sort type by combining a title, an icon and a tint. The
 * title and icon mappers are created once per instance and reused on every call.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import downloadapp.presentation.file.list.common.model.FileSortType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

class SortTypeToPickerChoice(private val context: Context) : Function1<FileSortType, PickerChoiceUi> {
    private val titleMapper = SortTypeToChoiceTitle(context)
    private val iconMapper = SortTypeToChoiceIcon()

    /**
     * The value is the sort type itself, so a picked choice maps straight back to its FileSortType.
     */
    override fun invoke(type: FileSortType): PickerChoiceUi =
        type.run {
            // The tint is resolved from the Context theme on each call, so every choice gets the
            // same strong on-surface colour whatever its sort type.
            PickerChoiceUi(
                title = titleMapper(this),
                icon = iconMapper(this),
                iconTint = context.resolveColor(R.attr.colorOnSurfaceStrong),
                value = this,
            )
        }
}
