/*
 * AnalyticsValue constants for box variants with short values such as "4k" and "revo", differing
 * from AnalyticsBoxModel's strings.
 */
package common.domain.analytics.common.model

sealed class AnalyticsBoxTypeValue(override val value: String) : AnalyticsValue {
    object Delta : AnalyticsBoxTypeValue("delta")
    object Mini : AnalyticsBoxTypeValue("4k")
    object One : AnalyticsBoxTypeValue("one")
    object Pop : AnalyticsBoxTypeValue("pop")
    object Revolution : AnalyticsBoxTypeValue("revo")
}
