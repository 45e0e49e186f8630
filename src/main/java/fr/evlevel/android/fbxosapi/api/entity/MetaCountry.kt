/*
 * Plain value holder for one country's channel counts and codes.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaCountry(
        val radioCount: Int,
        val tvChannelCount: Int,
        val alpha3: String,
        val nameFr: String,
        val isoNumber: Int
)
