package downloadapp.presentation.open.common.media.model

/**
 * Pairs a warning reason with its external opening and dismissal state.
 */
data class PlayerWarning(
  val reason: WarningReason,
  val externalOpening: PlayBackError.ExternalOpening,
  val dismissed: Boolean,
)
