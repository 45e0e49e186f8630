/*
 * Holds a highlight heading's id, name and count of highlights.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CatchupHighlightHeading(
	val highlightCount: Int,
	val name: String?,
	val id: Long
)
