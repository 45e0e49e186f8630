/*
 * Runs the download list's mappers directly as functions, with no app or box involved. box builds
 * domain downloads with a chosen id, queue position, state and received fraction, which feed
 * DownloadListToFilteredDownloads and DownloadToAction. item builds presentation downloads, and
 * page runs DownloadListToPage on them as the ACTIVE page, which DownloadListPageToUi then turns
 * into list items.
 */
package downloadapp.presentation.download

import downloadapp.domain.download.mapper.DownloadListToFilteredDownloads
import downloadapp.presentation.download.common.model.DownloadDataInfo
import downloadapp.presentation.download.common.model.DownloadProgressInfo
import downloadapp.presentation.download.common.model.DownloadProperties
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.common.model.DownloadTaskInfo
import downloadapp.presentation.download.list.mapper.DownloadListPageToUi
import downloadapp.presentation.download.list.mapper.DownloadListToPage
import downloadapp.presentation.download.list.mapper.DownloadToAction
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadHeaderItem
import downloadapp.presentation.download.list.model.DownloadListPage.Header

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import downloadapp.domain.download.model.Download as BoxDownload

/** The rules of the download list: which page a download goes to, and what its header offers. */
class DownloadListRulesTest {
    @Test
    fun `a paused download stays active until all is received, a seeding or done one is finished, both in queue order`() {
        // The input runs against queue position order. Each result list comes out by ascending
        // position, so id 4 (position 1) comes before id 3 (position 2), and id 2 (position 3)
        // before id 1 (position 4).
        val downloads = DownloadListToFilteredDownloads()(listOf(
            box(1, 4, BoxDownload.State.STOPPED, received = 1f),
            box(2, 3, BoxDownload.State.SEEDING, received = 1f),
            box(3, 2, BoxDownload.State.STOPPED, received = 0.5f),
            box(4, 1, BoxDownload.State.ERROR, received = 0f),
        ))

        // The error download with nothing received and the stopped download at half received stay
        // active. The stopped download at full received and the seeding one are done.
        assertEquals(listOf(4L, 3L), downloads.active.map { it.id })
        assertEquals(listOf(2L, 1L), downloads.done.map { it.id })
    }

    @Test
    fun `a failed download offers retry, a paused one resume, a stopping one a disabled pause, a received one its file`() {
        // Every case uses id 7 and a half-received download unless received is given.
        fun action(state: BoxDownload.State, received: Float = 0.5f) = DownloadToAction(box(7, 1, state, received))

        assertEquals(7L, (action(BoxDownload.State.ERROR) as Download.Action.ChangeState.Retry).downloadId)
        assertTrue((action(BoxDownload.State.STOPPED) as Download.Action.ChangeState.Resume).isEnabled)
        assertFalse((action(BoxDownload.State.STOPPING) as Download.Action.ChangeState.Pause).isEnabled)
        // Full reception wins over the ERROR state: the action becomes ShowFile, with the folder
        // path that box() sets.
        assertEquals("/Disque dur/Téléchargements", (action(BoxDownload.State.ERROR, received = 1f) as Download.Action.ShowFile).path)
    }

    @Test
    fun `the active header pauses all while one moves, else resumes all, and offers nothing when all failed`() {
        val downloading = item(1, DownloadState.Ongoing.Downloading(progress, null, data))
        val paused = item(2, DownloadState.Ongoing.Paused(progress, data, false))
        val failed = item(3, DownloadState.Error(DownloadProperties.Error.ErrorReason.values().first()))

        // Header takes a type, a number and an enabled flag. With one download moving, the header
        // is PAUSE_ALL with the number 1; without one, it is RESUME_ALL with 0.
        assertEquals(Header(Header.Type.PAUSE_ALL, 1, true), page(downloading, paused, failed).header)
        assertEquals(Header(Header.Type.RESUME_ALL, 0, true), page(paused, failed).header)
        // With only failed downloads, the header still reads RESUME_ALL but is disabled.
        assertEquals(Header(Header.Type.RESUME_ALL, 0, false), page(failed).header)
    }

    @Test
    fun `the header comes first, above the downloads of its page only, and an empty page has none`() {
        // One ACTIVE and one DONE download are given to the ACTIVE page. The items are the header
        // plus the active download only, so there are 2.
        val items = DownloadListPageToUi(page(item(1, DownloadState.Queued(progress)), item(2, DownloadState.Queued(progress), Download.Type.DONE))).items

        assertTrue(items.first() is DownloadHeaderItem)
        assertEquals(2, items.size)
        // An empty page yields no items at all, not even a header.
        assertEquals(emptyList<Any>(), DownloadListPageToUi(page()).items)
    }

    private val progress = DownloadProgressInfo(50)
    private val data = DownloadDataInfo(500, 1000)

    /**
     * Every page built here is the ACTIVE one, whatever the types of the downloads passed in.
     */
    private fun page(vararg downloads: Download) = DownloadListToPage()(downloads.toList(), Download.Type.ACTIVE)

    private fun item(id: Long, state: DownloadState, type: Download.Type = Download.Type.ACTIVE) =
        Download(DownloadTaskInfo(id, "file$id", "/Disque dur"), type, state, Download.Action.ChangeState.Pause(true, id))

    /**
     * received sets both the fraction and the byte count out of a 1000 total: 0.5f gives 500, and
     * 1f gives 1000. All the other fields are fixed.
     */
    private fun box(id: Long, position: Int, state: BoxDownload.State, received: Float) = BoxDownload(
        id, position, "file$id", "/Disque dur/Téléchargements", 1000, 0f, BoxDownload.Data(0f, 0), BoxDownload.Data(received, (received * 1000).toLong()),
        BoxDownload.Rate(0, 0), null, BoxDownload.Type.values().first(), state, BoxDownload.Error.NONE,
    )
}
