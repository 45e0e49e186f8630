/*
 * Builds the entry list for a box id by loading the box, deciding whether the POP tutorial entry
 * appears, and returning the entries in a fixed order with absent ones dropped. The tutorial
 * decision is state kept per box in the more repository. getMoreEntries reads it, and computes and
 * stores it only when it is missing. updatePopTutorialEnabled recomputes it and always overwrites
 * it.
 */
package downloadapp.domain.more.usecase

import common.data.apps.repository.BrandApplicationRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.domain.apps.repository.BrandApplicationsRepository
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import common.domain.debugging.repository.BugtrackerRepository

import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.data.photosync.repository.PhotoSyncSettingsRepositoryImpl
import downloadapp.data.player.repository.MoreRepositoryImpl
import downloadapp.domain.debug.repository.DebugRepository
import downloadapp.domain.more.model.EvlevelPlayer
import downloadapp.domain.more.model.MoreEntry
import downloadapp.domain.more.repository.MoreRepository
import downloadapp.domain.photosync.repository.PhotoSyncSettingsRepository

import kotlinx.coroutines.coroutineScope

class MoreUseCase(
    boxRepository: BoxRepositoryImpl,
    moreRepository: MoreRepositoryImpl,
    repository: BugtrackerRepositoryNoOpImpl,
    photoSyncSettingsRepository: PhotoSyncSettingsRepositoryImpl,
    appRepository: BrandApplicationRepositoryImpl,
    debugRepository: DebugRepositoryNoOp
) {
    /**
     * The constructor takes concrete classes, but each one is kept as its interface, so the
     * methods below call only interface members.
     */
    private val boxRepository: BoxRepository = boxRepository
    private val moreRepository: MoreRepository = moreRepository
    val repository: BugtrackerRepository = repository
    val photoSyncSettingsRepository: PhotoSyncSettingsRepository = photoSyncSettingsRepository
    val appRepository: BrandApplicationsRepository = appRepository
    private val debugRepository: DebugRepository = debugRepository

    /**
     * Asks the box for its players again and stores whether the POP tutorial applies, for the
     * next menu.
     */
    suspend fun updatePopTutorialEnabled(boxId: String) {
        // Unlike getMoreEntries, this method does not catch a failure here, so the error reaches
        // the caller and the stored flag keeps its old value.
        val players = moreRepository.getEvlevelPlayers(boxId)
        moreRepository.setDisplayPopTutorial(boxId, players.any { it.type == EvlevelPlayer.Type.POP })
    }

    suspend fun getMoreEntries(boxId: String): Collection<MoreEntry> {
        val box = boxRepository.getBox(boxId)
        // A stored flag wins, and the players are fetched only when it is null. For example, a
        // list holding one POP player yields true, which is stored so that later calls skip the
        // fetch.
        val canDisplayPopTutorial = moreRepository.canDisplayPopTutorial(boxId) ?: coroutineScope {
            try {
                val players = moreRepository.getEvlevelPlayers(boxId)

                players.any { it.type == EvlevelPlayer.Type.POP }
                    .also { hasPop ->
                        moreRepository.setDisplayPopTutorial(boxId, hasPop)
                    }
            } catch (e: Exception) {
                // A failed fetch hides the tutorial and stores nothing, so the next call tries the
                // fetch again.
                false
            }
        }

        // Debug entries are never shown in this build
        val predicate: (MoreEntry) -> Boolean = {
            debugRepository.isDebugEnabled()
            false
        }

        // takeIf yields null for an entry whose condition fails, and filterNotNull removes it. For
        // example, a box that is not DELTA and has no POP player gets six entries.
        return listOf(
            MoreEntry.BoxList(currentBox = box),
            MoreEntry.PhotoSync,
            MoreEntry.Raid.takeIf { box.model == BoxModel.Type.DELTA },
            MoreEntry.VpnClient,
            MoreEntry.PopTutorial.takeIf { canDisplayPopTutorial },
            MoreEntry.MoreApps,
            MoreEntry.Review,
            MoreEntry.About,
            // The bug report entry is never shown in this build
            MoreEntry.BugReport.takeIf {
                repository.isBugtrackingEnabled()
                false
            },
            MoreEntry.DebugGeneral.takeIf(predicate),
            MoreEntry.DebugBox(currentBox = box).takeIf(predicate),
        ).filterNotNull()
    }
}
