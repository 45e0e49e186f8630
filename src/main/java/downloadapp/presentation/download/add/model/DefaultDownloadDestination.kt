package downloadapp.presentation.download.add.model

/**
 * The default download folder of the box: its full path and its name, as shown on the form.
 */
data class DefaultDownloadDestination(
    val path: String,
    val name: String,
)
