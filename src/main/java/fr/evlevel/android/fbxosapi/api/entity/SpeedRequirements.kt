/*
 * Groups recommended and required bandwidth figures for four activities, each activity holding one
 * Requirement pair.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class SpeedRequirements(val activities: Activities) {

    /**
     * The 4K entry is read from the key "4k_video", since a Kotlin property name cannot start with
     * a digit.
     */
    data class Activities(
        @SerializedName("4k_video") val uhdVideo: Requirement,
        val browsing: Requirement,
        val emailing: Requirement,
        val hdTv: Requirement
    ) {

        data class Requirement(
            /** Recommended bandwidth */
            val recommendedBw: Int,
            /** Required bandwidth */
            val requiredBw: Int
        )
    }
}
