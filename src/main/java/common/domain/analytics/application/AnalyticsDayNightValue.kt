/*
 * Two AnalyticsValue constants for the display theme; the night constant sends "dark", not
 * "night".
 */
package common.domain.analytics.application

import common.domain.analytics.common.model.AnalyticsValue

sealed class AnalyticsDayNightValue(override val value: String) : AnalyticsValue {
    object LightMode : AnalyticsDayNightValue("light")
    object NightMode : AnalyticsDayNightValue("dark")
}
