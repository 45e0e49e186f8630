/*
 * Describes each debug setting change as one case of a sealed hierarchy, grouped by area: storage
 * and file-open overrides, analytics, rating prompts, photo sync and mock box creation. Because
 * the hierarchy is sealed, a when over DebugEntry can be exhaustive, so adding a subtype makes
 * every such when handle it. Only PhotoSync entries carry a box id, which they share through the
 * interface property.
 */
package downloadapp.domain.debug.model

import common.domain.analytics.common.repository.AnalyticsRepository

sealed interface DebugEntry {

    sealed interface Override : DebugEntry {
        class DiskSpace(val full: Boolean) : Override
        class OpenFile(val mode: OpenFileMode) : Override
    }

    sealed interface Analytics : DebugEntry {
        class ValidationMode(val mode: AnalyticsRepository.DebugMode) : Analytics
        class Log(val show: Boolean) : Analytics
    }

    sealed interface Rating : DebugEntry {
        class DisplayCount(val count: Int) : Rating
        class DisplayDate(val dateInMs: Long) : Rating
        class DisplayAudioCount(val count: Int) : Rating
        class DisplayVideoCount(val count: Int) : Rating
        /**
         * Clear holds no data, so a single object serves every use.
         */
        object Clear : Rating
    }

    sealed interface PhotoSync : DebugEntry {
        val boxId: String
        data class IsOnboardingDone(override val boxId: String, val onboardingDone: Boolean) : PhotoSync
        data class ClearDatabase(override val boxId: String) : PhotoSync
    }

    sealed interface MockBox : DebugEntry {
        object Create : MockBox
    }
}
