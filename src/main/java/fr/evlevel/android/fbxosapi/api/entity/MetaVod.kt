/*
 * Immutable record of one offer's price, time range, model, format and ids; @Keep stops code
 * shrinking from renaming or stripping it or its enums.
 */
package fr.evlevel.android.fbxosapi.api.entity

import androidx.annotation.Keep

@Keep
data class MetaVod(
    val editorId: String,
    val price: Int,
    val offerId: String,
    val dolby51: Boolean,
    val timeRangeStart: Long,
    val timeRangeEnd: Long,
    val tvodwindow: Int,
    val plurimediaEmissionId: Int,
    val version: String,
    val model: Model,
    val id: Long,
    val format: Format,
    val vodServiceId: Long,
) {
    @Keep
    enum class Model { tvod, svod, est }

    @Keep
    enum class Format(val string: String) {
        sd("SD"),
        hd("HD"),
        uhd_sdr("4K"),
        uhd_hdr("4K HDR"),
    }
}
