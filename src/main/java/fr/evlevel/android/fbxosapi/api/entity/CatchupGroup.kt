/*
 * Groups catch-up programs under a channel id, and can carry one CatchupProgram.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CatchupGroup(
    val id: Long,
    val name: String,
    val usableProgramCount: Int,
    val channelId: Long,
    val picture: String?,
    val lastProgramPicture: String?,
    val lastModifiedProgram: Long,
    val lastAddDate: Long,
    val program: CatchupProgram?
) {
    /**
     * The constant names are lowercase, so name() returns exactly these spellings.
     */
    enum class Order {
        reverse_last_add_date,
        last_add_date
    }
}
