/*
 * Immutable holder for one category string, compared by value.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class HomeEndpointCategoryData(
    val category: String
)
