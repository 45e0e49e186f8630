/*
 * Wraps a single boolean field named new in a data class.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class MarkCallLogAsReadData(val new: Boolean)
