package downloadapp.domain.file.model

/**
 * Download resume strategy
 */
enum class ResumeStrategy {
    /**
     * Ordinals follow declaration order, so add new entries at the end.
     */
    OVERWRITE,
    RESUME,
    ASK
}
