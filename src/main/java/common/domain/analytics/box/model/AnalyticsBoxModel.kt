/*
 * AnalyticsValue constants, one per box variant, each with a fixed value string.
 */
package common.domain.analytics.box.model

import common.domain.analytics.common.model.AnalyticsValue

sealed class AnalyticsBoxModel(override val value: String) : AnalyticsValue {
    object Delta : AnalyticsBoxModel("delta")
    /**
     * Sends "mini4k", unlike the "4k" of AnalyticsBoxTypeValue.Mini.
     */
    object Mini : AnalyticsBoxModel("mini4k")
    object One : AnalyticsBoxModel("one")
    object Pop : AnalyticsBoxModel("pop")
    object Revolution : AnalyticsBoxModel("revolution")
}
