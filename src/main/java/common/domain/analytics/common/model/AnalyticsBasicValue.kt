package common.domain.analytics.common.model

/**
 * Reports the given text as is.
 */
class AnalyticsBasicValue(override val value: String) : AnalyticsValue
