/*
 * Tests photo sync end to end: its onboarding and settings reached from the More tab, and
 * UploadWork run directly over photos placed in a fake phone storage. Before each test,
 * PhoneStorage is installed and the box paired. The boxId that pairing gives keys the settings,
 * the unique work names and the synced-media records. A test either goes through the UI or calls
 * setUp to write the settings as onboarding would. It then checks WorkManager's unique work, or
 * runs the worker through run() and checks the files on the box and the app's database.
 */
package downloadapp.presentation.photosync

import android.app.job.JobScheduler
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView

import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.workDataOf

import downloadapp.data.database.AppDatabase
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.presentation.photosync.service.worker.UploadWork

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import host.Phone
import host.PhoneStorage

import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import testsupport.TestApp

/** Photo sync: its onboarding and settings from the More tab, and the background upload of the phone's photos to the box. */
@RunWith(RobolectricTestRunner::class)
class PhotoSyncTest {
    @get:Rule
    val app = TestApp()

    private lateinit var storage: PhoneStorage
    private lateinit var boxId: String
    /**
     * 3000 bytes counting 0 to 255 and wrapping, used as every photo's content. Uploads are
     * compared with it byte for byte.
     */
    private val photo = ByteArray(3000) { it.toByte() }

    /**
     * The app's Hilt singleton component, cast to its generated class, gives the tests direct
     * access to the app's own repositories and managers.
     */
    private val component get() = (app.context as FbxApplication).generatedComponent() as AppComponent
    private val settings get() = component.photoSyncSettingsRepository()
    /**
     * The unique work name of the upload for this box. uploadWorks blocks on WorkManager's future
     * for its WorkInfos.
     */
    private val uploadWork get() = "x-PhotoSyncService-work-upload-$boxId"
    private fun uploadWorks() = WorkManager.getInstance(app.context).getWorkInfosForUniqueWork(uploadWork).get()

    @Before
    fun phone() {
        storage = PhoneStorage.install()
        boxId = app.pairBox()
    }

    private fun openPhotoSync(): Phone = app.start().apply {
        tap(waitFor("more"))
        tap(waitFor("Photo backup"))
    }

    /** Photo sync set up as its onboarding leaves it: the folders chosen, the destination made on the box. */
    private fun setUp(vararg folderIds: String) {
        // The destination folder is made on disk so that it exists on the box. One test deletes it
        // to cover a destination that is gone.
        Files.createDirectories(app.data.resolve("Disque dur/Photos"))
        settings.setSyncDestination(boxId, "/Disque dur/Photos")
        settings.setSyncFolderIds(boxId, folderIds.toSet())
        settings.setPhotoSyncEnabled(boxId, true)
        // With onboarding marked done, openPhotoSync lands on the settings page (enabled_switch)
        // instead of the onboarding's start_button.
        settings.setOnboardingDone(boxId)
    }

    /** Runs the worker as WorkManager does, with the app's worker factory, for the box; returns its result. */
    private fun run(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        // Builds WorkerParameters by hand: boxId as input data, the manager's executors and the
        // app's worker factory, so the worker gets the app's injected dependencies.
        val manager = WorkManagerImpl.getInstance(app.context)
        // Progress and foreground updates both return a future that is already complete, so a
        // worker reporting either one never waits.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val parameters = WorkerParameters(
            UUID.randomUUID(), workDataOf("boxId" to boxId), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            manager.configuration.executor, manager.workTaskExecutor, manager.configuration.workerFactory,
            { _, _, _ -> done() }, { _, _, _ -> done() },
        )
        // The configured factory makes the worker from its class name, with a reflective fallback.
        // !! fails the test if no worker is made.
        val future = manager.configuration.workerFactory.createWorkerWithDefaultFallback(app.context, worker.name, parameters)!!.startWork()
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s. Each pass idles Robolectric's main looper, since work posted to it
        // runs only when idled.
        while (!future.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // get with a 1 s timeout throws if the worker still hasn't finished, which fails the test.
        return future.get(1, TimeUnit.SECONDS)
    }

    /** Whether the app's photo sync database records the photo as synced to the box. */
    private fun synced(media: PhoneStorage.Media) = runBlocking(Dispatchers.IO) {
        // Asks the DAO on Dispatchers.IO for a PHOTO record of this media id on this box; a
        // non-empty result means it was recorded as synced.
        AppDatabase.instance!!.syncedMediaDao().getSyncedMedia(boxId, media.id, MediaFileInfo.Type.PHOTO).isNotEmpty()
    }

    /**
     * single() throws unless exactly one view has the id name validate_button.
     */
    private fun Phone.validateEnabled() = all { idName(it) == "validate_button" }.single().isEnabled

    @Test
    fun `onboarding - the folders, videos and destination chosen, the folder is made on the box and the sync scheduled`() {
        // Two buckets; only Camera is chosen, and its id shows up below as "bucket-Camera".
        storage.take("Camera", "IMG_1.jpg", photo)
        storage.take("Holidays", "IMG_2.jpg", photo)
        val phone = openPhotoSync()
        phone.waitFor("start_button")
        assertTrue((phone.find("description") as TextView).text.isNotBlank())
        phone.tap("start_button")
        phone.waitFor("Holidays")
        // With no folder ticked, the validate button stays disabled.
        assertFalse("validate with no folder chosen", phone.validateEnabled())
        phone.tap("Camera")
        phone.tap("validate_button")
        // The folder step leads to a page with cancel_button, validated as it stands, then to the
        // destination page.
        phone.waitFor("cancel_button")
        phone.tap("validate_button")
        phone.waitFor("select_destination_button")
        // The destination's folder name as the page shows it. The check below expects a directory
        // of that name under "Disque dur".
        val folder = (phone.find("folder_name") as TextView).text.toString()
        phone.tap("validate_button")

        phone.waitFor("enabled_switch")
        assertTrue(Files.isDirectory(app.data.resolve("Disque dur").resolve(folder)))
        assertEquals(setOf("bucket-Camera"), settings.getSyncFolderIds(boxId))
        // Never tapped during onboarding: video sync is expected on as onboarding leaves it.
        assertTrue(settings.isVideoSyncEnabled(boxId))
        // Exactly one upload work is scheduled.
        assertEquals(1, uploadWorks().size)
    }

    @Test
    fun `settings - videos and Wi-Fi only are kept, turning sync off cancels its work`() {
        setUp("bucket-Camera")
        val phone = openPhotoSync()
        val enabled = phone.waitFor("enabled_switch")
        // The switch's view may wrap the real control, so the wait looks for any checked
        // CompoundButton under it.
        phone.waitUntil("sync shown on") { phone.all(enabled) { it is CompoundButton }.any { (it as CompoundButton).isChecked } }

        // Each change reschedules the work once the destination is checked on the box: wait for each, so none lands late.
        phone.tap("enable_video_switch")
        phone.waitUntil("videos on, the work scheduled") { settings.isVideoSyncEnabled(boxId) && uploadWorks().isNotEmpty() }
        val scheduled = uploadWorks().map { it.id } // already waiting for Wi-Fi, the default: wait for the one the choice schedules as the picker closes
        phone.tap("network_usage")
        phone.tap(phone.waitFor("Wi-Fi only"))
        phone.waitUntil("Wi-Fi only kept, the work rescheduled for it") {
            // UNMETERED is WorkManager's network type for Wi-Fi only. The new work must differ
            // from those noted above.
            settings.isUseWifiOnly(boxId) && uploadWorks().any { it.id !in scheduled && it.constraints.requiredNetworkType == NetworkType.UNMETERED }
        }

        phone.tap(phone.find("enabled_switch")!!)
        phone.waitUntil("sync off") { !settings.isPhotoSyncEnabled(boxId) }
        phone.waitUntil("its work cancelled") { uploadWorks().all { it.state == WorkInfo.State.CANCELLED } }
    }

    @Test
    fun `settings - a new destination chosen is shown, and the next photo goes to it`() {
        setUp("bucket-Camera")
        Files.createDirectories(app.data.resolve("Disque dur/Backup"))
        val phone = openPhotoSync()
        phone.tap(phone.waitFor("destination_folder_button"))
        phone.tap(phone.waitFor("Continue"))
        phone.waitFor("fileListItemTitle") // the picker's folders, so that "Backup" is its row and not the page's "Photo backup"
        phone.tap("Backup")
        // Waits for the empty-folder text, so the picker is inside Backup before it is validated.
        phone.waitFor("This folder is empty")
        phone.tap("destinationPickerValidateButton")
        // as? gives null while the view is absent, which keeps the wait going.
        phone.waitUntil("the new destination shown") { (phone.find("destination_folder_name") as? TextView)?.text == "Backup" }

        storage.take("Camera", "IMG_1.jpg", photo)
        // The worker uploads under destination/bucket name, hence Backup/Camera/IMG_1.jpg.
        run(UploadWork::class.java)
        assertTrue(Files.exists(app.data.resolve("Disque dur/Backup/Camera/IMG_1.jpg")))
    }

    @Test
    fun `settings - a last backup in an earlier year shows its date, not today or a weekday`() {
        setUp("bucket-Camera")
        // Sync is turned off after setUp, so only the stored last sync time below is shown.
        settings.setPhotoSyncEnabled(boxId, false)
        val phone = app.start()
        // A year ago to the day, then a year ago less three days (a day of the year after today's).
        for (days in listOf(0, 3)) {
            val date = Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, days) }.time
            settings.setLastSyncTime(date.time, boxId)
            phone.tap(phone.waitFor("more"))
            phone.tap(phone.waitFor("Photo backup"))
            // The expected text is the date as dd/MM/yyyy in the default locale. back() leaves the
            // page, so the next pass reopens it and reads the time anew.
            val shown = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            phone.waitUntil("the last backup shown as $shown") { (phone.find("syncStateValue") as? TextView)?.text == shown }
            phone.back()
        }
    }

    @Test
    fun `with its destination gone from the box, turning sync on schedules no upload`() {
        setUp("bucket-Camera")
        settings.setPhotoSyncEnabled(boxId, false)
        // The folder is empty, so Files.delete succeeds.
        Files.delete(app.data.resolve("Disque dur/Photos"))
        val phone = openPhotoSync()
        phone.tap(phone.waitFor("enabled_switch"))
        phone.waitUntil("sync on") { settings.isPhotoSyncEnabled(boxId) }
        // Leaves 2 s for any scheduling the switch triggers before it checks that there is none.
        phone.pass(java.time.Duration.ofSeconds(2))
        assertTrue(uploadWorks().isEmpty())
    }

    @Test
    fun `background upload - the photos of the chosen folders go to the box, recorded as synced`() {
        setUp("bucket-Camera")
        val first = storage.take("Camera", "IMG_1.jpg", photo)
        val second = storage.take("Camera", "IMG_2.jpg", photo)
        val other = storage.take("Holidays", "IMG_3.jpg", photo)

        // The worker ends with success when there are photos to send.
        assertEquals(ListenableWorker.Result.success(), run(UploadWork::class.java))

        val sent = app.data.resolve("Disque dur/Photos/Camera")
        assertArrayEquals(photo, Files.readAllBytes(sent.resolve("IMG_1.jpg")))
        assertArrayEquals(photo, Files.readAllBytes(sent.resolve("IMG_2.jpg")))
        assertTrue(synced(first) && synced(second))
        // Holidays was not chosen: no record, and no folder made for it on the box.
        assertFalse("a folder not chosen", synced(other) || Files.exists(app.data.resolve("Disque dur/Photos/Holidays")))
        assertNotNull(settings.getLastSyncTime(boxId))
    }

    @Test
    fun `a photo already synced is not sent again, a new one is`() {
        setUp("bucket-Camera")
        val old = storage.take("Camera", "IMG_1.jpg", photo)
        run(UploadWork::class.java)
        // The uploaded copy is removed: the second run would bring it back if it sent IMG_1 again,
        // so its absence shows the record stops a resend.
        Files.delete(app.data.resolve("Disque dur/Photos/Camera/IMG_1.jpg"))
        val new = storage.take("Camera", "IMG_2.jpg", photo)

        run(UploadWork::class.java)

        assertFalse(Files.exists(app.data.resolve("Disque dur/Photos/Camera/IMG_1.jpg")))
        assertTrue(Files.exists(app.data.resolve("Disque dur/Photos/Camera/IMG_2.jpg")))
        assertTrue(synced(old) && synced(new))
    }

    @Test
    fun `new content schedules the upload work after a delay and watches for more, wake after wake`() {
        setUp("bucket-Camera")
        val phone = app.start()
        // Starts the new-content watch directly. Its unique work name is read below.
        component.photoSyncWorkManager().startNewContentWork(boxId)
        val manager = WorkManager.getInstance(app.context)
        val watches = { manager.getWorkInfosForUniqueWork("x-PhotoSyncService-work-new-content-$boxId").get() }
        val jobs = app.context.getSystemService(JobScheduler::class.java)
        val before = System.currentTimeMillis()

        // JobScheduler jobs with triggerContentUris are the pending content-URI triggers, so one
        // present means the watch is waiting.
        phone.waitUntil("the watch waiting") { jobs.allPendingJobs.any { it.triggerContentUris != null } }
        for (name in listOf("IMG_1.jpg", "IMG_2.jpg")) {
            // Counts the watch's finished runs first. The wait needs that count to grow and a
            // content trigger to be pending again, meaning the watch ran and re-armed.
            val woken = watches().count { it.state == WorkInfo.State.SUCCEEDED }
            // Announces the new photo's uri as changed content, which wakes the watch.
            phone.contentChanged(storage.take("Camera", name, photo).uri)
            phone.waitUntil("the watch woken by $name and waiting again") {
                watches().count { it.state == WorkInfo.State.SUCCEEDED } > woken && jobs.allPendingJobs.any { it.triggerContentUris != null }
            }
        }
        // WorkManager tags each work with its worker's class name, which identifies the upload
        // work here.
        assertTrue(uploadWorks().any { it.tags.contains(UploadWork::class.java.name) })
        // The next sync time is at least 60 000 ms after the test's start.
        assertTrue("a fresh start is delayed", settings.getNextSyncTime(boxId)!! >= before + 60_000)
    }

    @Test
    fun `with sync off, the upload sends nothing`() {
        setUp("bucket-Camera")
        settings.setPhotoSyncEnabled(boxId, false)
        val media = storage.take("Camera", "IMG_1.jpg", photo)

        assertEquals(ListenableWorker.Result.success(), run(UploadWork::class.java))

        // With sync off, nothing is recorded and no Camera folder is made on the box.
        assertFalse(synced(media) || Files.exists(app.data.resolve("Disque dur/Photos/Camera")))
    }
}
