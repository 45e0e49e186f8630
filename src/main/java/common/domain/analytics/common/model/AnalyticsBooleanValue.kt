/*
 * Two AnalyticsValue constants whose values are the strings "true" and "false".
 */
package common.domain.analytics.common.model

sealed class AnalyticsBooleanValue(override val value: String) : AnalyticsValue {
    object False : AnalyticsBooleanValue("false")
    object True : AnalyticsBooleanValue("true")
}
