/*
 * Holds recording settings: an auto-acknowledge flag plus before and after margins.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class TVRecordConfiguration(
    val autoAck: Boolean,
    val marginBefore: Int,
    val marginAfter: Int
)
