package downloadapp.presentation.open.common.media.model

/**
 * Pairs a warning reason with its external opening and dismissal state.
 */
data class PlayerWarning(
  val reason: Reason,
  val externalOpening: PlayBackError.ExternalOpening,
  val dismissed: Boolean,
) {
  /**
   * Why the player warns: an audio track it cannot play (the video goes on), or media it cannot
   * read at all.
   */
  enum class Reason {
    Audio,
    AddressInformation,
  }
}
