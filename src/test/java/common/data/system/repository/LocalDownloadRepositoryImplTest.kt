/*
 * Robolectric test of the download repository: it creates a private file, moves it to the public
 * location, and checks the content URIs of both files.
 */
package common.data.system.repository

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** Box files fetched into the phone's cache, handed to other apps through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class LocalDownloadRepositoryImplTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a box's private file and its public copy get content links of the app's provider`() {
        val files = ((app.context as FbxApplication).generatedComponent() as AppComponent).fileDownloadRepository()
        // The file gets content before the move, so the move has something to carry.
        val private = files.prepareFileDownloadDestination("box1", "a.txt", private = true).apply { writeText("a") }
        val public = files.moveFileToPublicLocation(private)

        // Only the moved copy counts as public.
        assertEquals(listOf(false, true), listOf(files.isPublic(private), files.isPublic(public)))
        // The box id appears in the path of the private URI but not in the public one, where only
        // the file name remains.
        assertEquals(listOf("content://fr.evlevel.download/private/box1/files/a.txt", "content://fr.evlevel.download/public/files/a.txt"),
            listOf(files.getUriForFile(private), files.getUriForFile(public)).map { it.toString() })
    }
}
