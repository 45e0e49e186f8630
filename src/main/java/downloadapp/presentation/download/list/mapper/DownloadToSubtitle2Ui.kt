/*
 * Builds the second subtitle line of a list item from a status text chosen per state, a color and
 * an icon. Most states map to a fixed string resource with no arguments, errors go through
 * ErrorMapper, and downloading states get their text from the ETA mapper.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.presentation.download.common.mapper.DownloadBaseToEta
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.model.DownloadItem
import fr.evlevel.download.R

import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

internal class DownloadToSubtitle2Ui : Function1<DownloadState, DownloadItem.SubtitleUi> {
    private val errorMapper = ErrorMapper()
    private val etaMapper = DownloadBaseToEta()
    private val iconMapper = DownloadToSubtitle2Icon()

    override fun invoke(state: DownloadState): DownloadItem.SubtitleUi {
        // Kotlin's when takes the first matching branch, so if a state belongs to several of the
        // listed types, the earlier branch decides the text.
        val text = when (state) {
            is DownloadState.Ongoing.Paused,
            is DownloadState.Torrent.Done.Paused,
            -> ParametricStringUi(StringResource(R.string.download_list_item_state_paused), emptyList(), false)
            is DownloadState.Queued -> ParametricStringUi(StringResource(R.string.download_list_item_state_queued), emptyList(), false)
            is DownloadState.Starting -> ParametricStringUi(StringResource(R.string.download_list_item_state_starting), emptyList(), false)
            is DownloadState.Error -> errorMapper(state.reason)
            is DownloadState.Direct.Done -> ParametricStringUi(StringResource(R.string.download_list_item_state_done), emptyList(), false)
            is DownloadState.Ongoing.Checking -> ParametricStringUi(StringResource(R.string.download_list_item_state_checking), emptyList(), false)
            is DownloadState.Torrent.Done.Complete -> ParametricStringUi(StringResource(R.string.download_list_item_state_complete), emptyList(), false)
            is DownloadState.Torrent.Done.Uploading -> ParametricStringUi(StringResource(R.string.download_list_item_state_seeding), emptyList(), false)
            is DownloadState.Ongoing.Downloading -> etaMapper(state)
            else -> error("Download state is not handled : $state")
        }

        // Only error states get the error color, so the reason text from ErrorMapper stands out
        // while every other status uses the normal text color.
        val color = when (state) {
            is DownloadState.Error -> R.attr.colorError
            else -> R.attr.colorOnBackground
        }
        // The icon is chosen apart from the text, so a state that is DownloadProperties.Eta gets
        // the ETA icon whichever branch produced its text.
        val icon = iconMapper(state)

        return DownloadItem.SubtitleUi(
            textColorAttr = color,
            text = text,
            icon = icon
        )
    }
}
