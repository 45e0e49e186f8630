package common.domain.debugging.repository

/**
 * Neither method takes arguments; both return Unit rather than a value.
 */
interface CommonDebugRepository {
    fun setDiskFull()
    fun getDiskFull()
}
