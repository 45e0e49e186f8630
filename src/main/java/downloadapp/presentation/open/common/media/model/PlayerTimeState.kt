package downloadapp.presentation.open.common.media.model

/**
 * equals stays generated from the same three fields as the custom hashCode, so equal states hash
 * alike.
 */
data class PlayerTimeState(
    val progress: Float = 0f,
    val time: Long = 0,
    val totalTime: Long = 0,
) {
    // Hashing and text list time first, unlike the constructor order
    override fun hashCode(): Int = (time.hashCode() * 31 + progress.hashCode()) * 31 + totalTime.hashCode()

    override fun toString(): String = "PlayerTimeState(time=$time, progress=$progress, totalTime=$totalTime)"
}
