/*
 * Holds a nullable list of sample records alongside the dateStart and dateEnd values.
 */
package fr.evlevel.android.fbxosapi.api.entity

import java.util.ArrayList

/**
 * data is nullable, so callers must treat a missing list separately from an empty one.
 */
data class RrdStats (
        val data: ArrayList<DataItem>?,
        val dateStart: Long,
        val dateEnd: Long
) {
    /**
     * Each sample stores its time as a Long and every metric as a non-null Int, including four
     * numbered rx/tx pairs.
     */
    data class DataItem (
            val time: Long,
            val rateUp: Int,
            val rateDown: Int,
            val bwUp: Int,
            val bwDown: Int,
            val snrUp: Int,
            val snrDown: Int,
            val cpub: Int,
            val cpum: Int,
            val sw: Int,
            val hdd: Int,
            val fanSpeed: Int,
            val rx_1: Int,
            val tx_1: Int,
            val rx_2: Int,
            val tx_2: Int,
            val rx_3: Int,
            val tx_3: Int,
            val rx_4: Int,
            val tx_4: Int
    )
}
