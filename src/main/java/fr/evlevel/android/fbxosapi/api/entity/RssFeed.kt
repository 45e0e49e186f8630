package fr.evlevel.android.fbxosapi.api.entity

data class RssFeed (
        val id: Long,
        val status: Status,
        val url: String?, // The feed URL
        val title: String?, // The feed title
        val desc: String?, // The feed description
        val imageUrl: String?, // The feed image URL
        val nbRead: Int, // Number of read entries
        val nbUnread: Int, // Number of unread entries
        val autoDownload: Boolean,
        val fetchTs: Long, // The previous fetch timestamp
        val pubTs: Long,
        val error: DownloadTask.Error?
) {
    /**
     * Constant names stay lowercase because name and valueOf use them exactly; renaming one
     * changes its text form.
     */
    enum class Status { ready, fetching, error }
}
