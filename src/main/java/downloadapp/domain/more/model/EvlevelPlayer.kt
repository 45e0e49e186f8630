/*
 * Pairs a player's numeric id with one of a fixed set of types.
 */
package downloadapp.domain.more.model

data class EvlevelPlayer(
    val id: Int,
    val type: Type,
) {
    enum class Type {
        REVOLUTION,
        MINI_4K,
        ONE,
        DELTA,
        POP,
        UNKNOWN
    }
}
