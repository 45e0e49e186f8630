/*
 * Turns a share duration choice into a picker entry titled with the matching localized string, so
 * the picker can show each duration in the user's language.
 */
package downloadapp.presentation.file.list.dialog.share.choice.mapper

import android.content.Context
import downloadapp.presentation.file.list.dialog.share.choice.model.ShareDurationItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

class ShareDurationItemToItemMapper(private val context: Context) :
    (ShareDurationItem) -> PickerChoiceUi {
    /**
     * The when lists every enum value and has no else branch, so a new duration fails to compile
     * here until it gets a string.
     */
    override fun invoke(item: ShareDurationItem): PickerChoiceUi =
        PickerChoiceUi(
            title = context.getString(
                when (item) {
                    ShareDurationItem.HOUR -> R.string.share_type_hour
                    ShareDurationItem.DAY -> R.string.share_type_day
                    ShareDurationItem.WEEK -> R.string.share_type_week
                    ShareDurationItem.MONTH -> R.string.share_type_month
                    ShareDurationItem.ALWAYS -> R.string.share_type_always
                }
            )
        )
}
