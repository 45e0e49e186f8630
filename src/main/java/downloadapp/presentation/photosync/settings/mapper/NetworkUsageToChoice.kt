/*
 * Builds a picker choice for a network usage option. Its title and description resource ids are
 * resolved through the two usage mappers, and the enum itself is kept as the picked value.
 */
package downloadapp.presentation.photosync.settings.mapper

import android.content.Context
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

internal class NetworkUsageToChoice(
    private val context: Context,
) : (PhotoSyncSettings.NetworkUsage) -> PickerChoiceUi {
    private val titleMapper = NetworkUsageToUi()
    private val descriptionMapper = NetworkUsageToDescription()

    override fun invoke(networkUsage: PhotoSyncSettings.NetworkUsage): PickerChoiceUi =
        PickerChoiceUi(
            title = context.getString(titleMapper(networkUsage)),
            description = context.getString(descriptionMapper(networkUsage)),
            value = networkUsage,
        )
}
