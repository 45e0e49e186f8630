package common.presentation.common.model

import common.domain.analytics.box.model.AnalyticsBoxModel

/**
 * _4G carries a leading underscore because Kotlin identifiers cannot start with a digit.
 */
enum class BoxType {
    REVOLUTION, MINI, DELTA, V8, CRYSTAL, ONE, _4G, UNKNOWN, PERSISTED;

    /**
     * The model sent to analytics; the types it has no name for send none.
     */
    fun toAnalyticsBoxModel(): AnalyticsBoxModel? = when (this) {
        REVOLUTION -> AnalyticsBoxModel.Revolution
        MINI -> AnalyticsBoxModel.Mini
        DELTA -> AnalyticsBoxModel.Delta
        ONE -> AnalyticsBoxModel.One
        V8 -> AnalyticsBoxModel.Pop
        CRYSTAL, _4G, UNKNOWN, PERSISTED -> null
    }
}
