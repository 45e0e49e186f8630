/*
 * Immutable value describing one TV channel; its links to categories, languages, countries and
 * regions are lists of small wrappers that each hold only an id.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaTvChannel(
    val id: Long,
    val uuid: String,
    val type: Type,
    val name: String,
    val description: String?,
    val logo: String?,
    val available: Boolean,
    val freeAccess: Boolean,
    val price: Int?,
    val cat5: Boolean,
    val evlevelReplayServiceId: Long?,
    val serviceCount: Int,
    val bouquetMappingCount: Int,
    val categories: List<Category>,
    val languages: List<Language>,
    val countries: List<Country>,
    val regions: List<Region>
) {
    /**
     * Constant names are lowercase, so valueOf lookups must use these exact lowercase spellings.
     */
    enum class Type {
        tv,
        vod
    }

    data class Category(val categoryId: Long)

    data class Language(val languageId: Long)

    data class Country(val countryId: Long)

    data class Region(val regionId: Long)
}
