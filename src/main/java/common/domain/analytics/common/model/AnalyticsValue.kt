package common.domain.analytics.common.model

/**
 * A value sent with an analytics event or user property, as the text that gets reported.
 */
interface AnalyticsValue {
    val value: String
}
