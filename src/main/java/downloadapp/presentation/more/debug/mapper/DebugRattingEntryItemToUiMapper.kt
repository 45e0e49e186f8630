/*
 * Builds the list row for each rating debug item. Counts become UPDATE rows with fixed text
 * choices from 0 to 10. The display date becomes an ACTION row showing the date as day/month/year,
 * and the reset item becomes an ACTION row with an empty value. Titles and descriptions come from
 * string resources.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItem

import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

import java.text.SimpleDateFormat
import java.util.Locale

internal class DebugRattingEntryItemToUiMapper(
    private val context: Context,
) : Function1<DebugItem.Rating, DebugListItem> {
    override fun invoke(entry: DebugItem.Rating) = when (entry) {
        is DebugItem.Rating.DisplayCount -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_rating_display_count_title),
            description = context.getString(R.string.debug_rating_display_count_desc),
            value = entry.value.toString(),
            request = DebugListItem.Request.UPDATE,
            values = (0..10).map(Int::toString),
        )
        is DebugItem.Rating.DisplayAudioCount -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_rating_display_audio_count_title),
            description = context.getString(R.string.debug_rating_display_media_count_title),
            value = entry.value.toString(),
            request = DebugListItem.Request.UPDATE,
            values = (0..10).map(Int::toString),
        )
        is DebugItem.Rating.DisplayVideoCount -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_rating_display_video_count_title),
            description = context.getString(R.string.debug_rating_display_media_count_title),
            value = entry.value.toString(),
            request = DebugListItem.Request.UPDATE,
            values = (0..10).map(Int::toString),
        )
        is DebugItem.Rating.DisplayDate -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_rating_display_date_title),
            description = context.getString(R.string.debug_rating_display_date_desc),
            value = entry.value?.toLong()?.let { date ->
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            }.orEmpty(),
            request = DebugListItem.Request.ACTION,
        )
        is DebugItem.Rating.Reset -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_rating_display_clear_title),
            description = context.getString(R.string.debug_rating_display_clear_desc),
            value = "",
            request = DebugListItem.Request.ACTION,
        )
    }
}
