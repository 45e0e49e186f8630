package downloadapp.presentation.photosync.onboarding.destination.model

/**
 * Display-ready destination text, where a null partition name means no partition is shown.
 */
data class PhotoSyncDestinationUi(val folderName: String, val partitionName: String?, val showDefaultLabel: Boolean)
