/*
 * Fixed analytics values for opening a file externally: Openable reports "open" and Playable
 * reports "play".
 */
package downloadapp.domain.analytics.player.model

import common.domain.analytics.common.model.AnalyticsValue

sealed class AnalyticsOpenExternalValue(
    final override val value: String
) : AnalyticsValue {

    object Openable : AnalyticsOpenExternalValue("open")

    object Playable : AnalyticsOpenExternalValue("play")

}
