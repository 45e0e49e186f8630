/*
 * Request payload with one Boolean, enabled, for WAN aggregation settings.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class WanAggregationConfigurationData(val enabled: Boolean)
