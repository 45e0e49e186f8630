/*
 * Pairs a key with the string taken from an AnalyticsValue when constructed.
 */
package common.domain.analytics.common.model

class AnalyticsParam(
    val key: String,
    value: AnalyticsValue
) {

    val value: String = value.value
}
