package downloadapp.domain.onboarding.model

/**
 * These are the user storage folders.
 */
enum class UserFolder {
    /**
     * Reordering changes each constant's ordinal and the order values() returns.
     */
    RECORDS,
    DOWNLOADS,
    VIDEOS,
    PICTURES,
    MUSIC
}
