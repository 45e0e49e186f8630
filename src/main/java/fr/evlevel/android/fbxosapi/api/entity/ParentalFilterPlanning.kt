/*
 * Planning data whose mode list can also be read and set as Mode ordinals.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class ParentalFilterPlanning(
    val cdayranges: ArrayList<String>,
    val resolution: Int,
    var mapping: List<ParentalControlConfiguration.Mode>
) {
    // Mapping expressed as the ordinals of each mode
    private val intMapping: IntArray
        get() = mapping.map { it.ordinal }.toIntArray()

    /**
     * An int outside the Mode ordinal range throws ArrayIndexOutOfBoundsException.
     */
    private fun setMappingFromInt(intMapping: IntArray) {
        mapping = intMapping.map { ParentalControlConfiguration.Mode.values()[it] }
    }
}
