/*
 * Builds a PhotoSyncRepositoryImpl directly from the app context and a FileUploadManager over the
 * component's configuration repository, then marks media as synced and queries them. A media
 * counts as synced only for its box id, media id and type together. Clearing one box must leave
 * the other box's entries in place.
 */
package downloadapp.data.photosync.repository

import downloadapp.data.files.service.FileUploadManager
import downloadapp.domain.photosync.model.MediaFileInfo.Type

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The photo sync store: which phone media are already on which box, in the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class PhotoSyncRepositoryImplTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a media is synced for its box and type only, and clearing a box forgets only its media`() = runBlocking {
        val component = (app.context as FbxApplication).generatedComponent() as AppComponent
        val store = PhotoSyncRepositoryImpl(app.context, FileUploadManager(component.fbxConfigurationRepository()))
        store.setMediaSynced("box1", 7, Type.PHOTO)
        // Recording the same media a second time must neither fail nor change any answer below.
        store.setMediaSynced("box1", 7, Type.PHOTO)
        store.setMediaSynced("box2", 8, Type.VIDEO)

        // Wraps the suspending query in runBlocking so the expected list can be built from plain
        // calls. For example, box1 with media 7 as VIDEO is false because only PHOTO was recorded
        // for it.
        val synced = { box: String, id: Long, type: Type -> runBlocking { store.isMediaSynced(box, id, type) } }
        assertEquals(listOf(true, false, false, false, true),
            listOf(synced("box1", 7, Type.PHOTO), synced("box1", 7, Type.VIDEO), synced("box1", 8, Type.PHOTO),
                synced("box2", 7, Type.PHOTO), synced("box2", 8, Type.VIDEO)))

        store.clearAllMediaSynced("box1")
        assertEquals(listOf(false, true), listOf(synced("box1", 7, Type.PHOTO), synced("box2", 8, Type.VIDEO)))
    }
}
