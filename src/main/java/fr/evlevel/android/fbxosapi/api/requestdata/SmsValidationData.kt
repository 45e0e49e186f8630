/*
 * Carries a nullable application hash that Gson writes under the key "id".
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import com.google.gson.annotations.SerializedName

data class SmsValidationData(
        @SerializedName("id") val applicationHash: String?
) {

    private val Type = "android"
}
