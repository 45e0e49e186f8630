/*
 * Holds a catch-up program as read-only properties: the outer class carries scalar metadata and
 * timestamps, while nested types model cast, availability windows, groups and playable files, and
 * Order names sort keys.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CatchupProgram(
    val id: Long,
    val title: String,
    val synopsis: String?,
    val prodYear: Int?,
    val duration: Int,
    val isoCountry: Int,
    val available: Boolean,
    val firstAirDate: Long,
    val availableEndDate: Long,
    val availableStartDate: Long,
    val channelId: Long,
    val parentalRating: Int,
    val picture: String?,
    val groupPicture: String?,
    val cast: List<CastMember>?,
    val availableRanges: List<AvailableRange>?,
    val groups: List<Group>?,
    val files: List<File>
) {
    data class CastMember(
        val name: String,
        val castType: Type
    ) {
        enum class Type {
            producer,
            actor,
            director
        }
    }

    data class AvailableRange(
        val dateStart: Long,
        val dateEnd: Long
    )

    /**
     * Each File ties an id and a media id to one quality; files is the program's only non-nullable
     * list.
     */
    data class File(
        val id: Long,
        val mediaId: Long,
        val videoQuality: Quality
    ) {
        enum class Quality {
            hd,
            sd
        }
    }

    data class Group(
        val id: Long,
        val name: String?
    )

    /**
     * Sort keys over the program's date fields; only available_start_date appears in both
     * directions.
     */
    enum class Order {
        reverse_available_start_date,
        available_start_date,
        reverse_first_air_date,
        available_end_date
    }
}
