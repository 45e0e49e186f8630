/*
 * Presentation model of a RAID array, holding plain fields plus sealed state types that the
 * mappers in this package switch on exhaustively.
 */
package downloadapp.presentation.raid.common.model

import downloadapp.presentation.common.model.RaidType

data class Raid(
    val id: Long,
    val name: String,
    val diskCount: Int,
    val state: State,
    val syncState: SyncState,
    val raidType: RaidType,
    val totalSize: Long
) {
    /**
     * Each state kind declares its own degraded flag, so code can read degraded without first
     * checking which kind it holds.
     */
    sealed interface State {
        val degraded: Boolean

        class Active(override val degraded: Boolean) : State
        class Stopped(override val degraded: Boolean) : State
        class Error(override val degraded: Boolean) : State
    }

    /**
     * Busy groups every running sync operation. Only Resync is a class, holding a progress value,
     * while the others are singletons.
     */
    sealed interface SyncState {
        sealed interface Busy : SyncState {
            class Resync(val progress: Int) : Busy
            object Recover : Busy
            object Check : Busy
            object Repair : Busy
            object Reshape : Busy
            object Frozen : Busy
        }

        object Idle : SyncState
    }
}
