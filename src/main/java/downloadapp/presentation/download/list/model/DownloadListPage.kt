/*
 * One page of downloads of a single type, with a header that gives its action kind, a count and
 * whether the action is available.
 */
package downloadapp.presentation.download.list.model

data class DownloadListPage(
    val downloads: List<Download>,
    val downloadType: Download.Type,
    val header: Header,
) {
    data class Header(
        val type: Type,
        val count: Int,
        val isActionAvailable: Boolean,
    ) {
        enum class Type {
            PAUSE_ALL, RESUME_ALL, CLEAN
        }
    }
}
