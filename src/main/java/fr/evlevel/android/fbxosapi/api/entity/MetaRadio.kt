/*
 * Describes one radio station with its optional details, and lists its genres, countries, regions
 * and languages as small objects that each hold only an id.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaRadio(
    val id: Long,
    val url: String,
    val name: String,
    val creationDate: Long,
    val logo: String?,
    val descriptionFr: String?,
    val websiteUrl: String?,
    val comment: String?,
    val headlineFr: String?,
    val editorId: Long?,
    val genres: List<Genre>,
    val countries: List<Country>?,
    val regions: List<Region>?,
    val languages: List<Language>
) {
    data class Genre(
        val genreId: Long
    )

    data class Country(
        val countryId: Long
    )

    data class Region(
        val regionId: Long
    )

    data class Language(
        val languageId: Long
    )
}
