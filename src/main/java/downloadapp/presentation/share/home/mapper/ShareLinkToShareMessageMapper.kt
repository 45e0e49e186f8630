/*
 * Turns a share link into the localized text sent when sharing it. It picks the template from how
 * far away the expiration time is, then fills in the name, a formatted date or time, and the URL.
 */
package downloadapp.presentation.share.home.mapper

import android.text.format.DateFormat
import android.text.format.DateUtils
import downloadapp.presentation.share.common.model.ShareLink
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import java.util.concurrent.TimeUnit

object ShareLinkToShareMessageMapper : (ShareLink) -> ParametricStringUi {

    override fun invoke(link: ShareLink): ParametricStringUi {
        val url = link.url
        val name = link.name
        val expirationDateInMs = link.expirationDate

        val message =
                when {
                    // Zero means the link never expires and must be tested first, since otherwise
                    // it would fall through to the tomorrow text.
                    expirationDateInMs == 0L ->
                        ParametricStringUi(
                                ParametricStringUi.StringResource(R.string.share_link_share_always_text),
                                listOf(name, url), false)
                    // More than 24 hours ahead shows the day and month, so 30 hours ahead gives a
                    // date rather than a time.
                    expirationDateInMs - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(1) ->
                        ParametricStringUi(
                                ParametricStringUi.StringResource(R.string.share_link_share_text_day),
                                listOf(name, DateFormat.format("d MMMM", expirationDateInMs).toString(), url), false)
                    // Within 24 hours and still on today's calendar date shows only hour and
                    // minute. A time that falls past midnight, for example 03h00 seen at 22h00,
                    // reaches the tomorrow text below.
                    DateUtils.isToday(expirationDateInMs) ->
                        ParametricStringUi(
                                ParametricStringUi.StringResource(R.string.share_link_share_text_hour),
                                listOf(name, DateFormat.format("HH'h'mm", expirationDateInMs).toString(), url), false)
                    else ->
                        ParametricStringUi(
                                ParametricStringUi.StringResource(R.string.share_link_share_text_hour_tomorrow),
                                listOf(name, DateFormat.format("HH'h'mm", expirationDateInMs).toString(), url), false)
                }

        return message
    }
}
