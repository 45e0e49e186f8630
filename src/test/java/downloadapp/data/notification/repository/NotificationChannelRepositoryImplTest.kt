/*
 * Checks the notification channel repository taken from the application's Hilt component against
 * Android's NotificationManager. Creating channel "upload" twice with different names must leave
 * one channel with the second name and low importance.
 */
package downloadapp.data.notification.repository

import android.app.NotificationManager

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The notification channels of the app's services: created quiet, and renamed when created again. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelRepositoryImplTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a channel is created with low importance, and a second creation renames it`() {
        val channels = ((app.context as FbxApplication).generatedComponent() as AppComponent).notificationChannelRepository()
        channels.createNotificationChannel("upload", "Uploads")
        channels.createNotificationChannel("upload", "Envois")

        val channel = app.context.getSystemService(NotificationManager::class.java).getNotificationChannel("upload")
        // Pairing name with importance lets one assertion report both values on failure.
        assertEquals("Envois" to NotificationManager.IMPORTANCE_LOW, channel.name to channel.importance)
    }
}
