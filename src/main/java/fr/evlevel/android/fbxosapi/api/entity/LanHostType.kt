/*
 * Pairs a nullable LanHost.Type with a name and an icon string.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class LanHostType(val type: LanHost.Type?, val name: String, val icon: String)
