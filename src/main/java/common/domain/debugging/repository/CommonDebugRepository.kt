package common.domain.debugging.repository

/**
 * The debug override that makes the phone's storage look full.
 */
interface CommonDebugRepository {
    fun setDiskFull(full: Boolean)
    fun getDiskFull(): Boolean
}
