/*
 * Domain model of one raid member, with a nullable slot, a raw Long size and one of three states.
 */
package downloadapp.presentation.raid.details.model

data class RaidMember(
    val id: Long,
    val name: String,
    val size: Long,
    val slot: Int?,
    val model: String,
    val state: State,
) {
    enum class State {
        ACTIVE,
        SPARE,
        ERROR
    }
}
