/*
 * A per-box source of players and of a stored tutorial flag.
 */
package downloadapp.domain.more.repository

import downloadapp.domain.more.model.EvlevelPlayer

interface MoreRepository {

    suspend fun getEvlevelPlayers(boxId: String): List<EvlevelPlayer>

    /**
     * Null means that no flag has been stored for this box yet.
     */
    fun canDisplayPopTutorial(boxId: String): Boolean?

    fun setDisplayPopTutorial(boxId: String, canDisplay: Boolean)
}
