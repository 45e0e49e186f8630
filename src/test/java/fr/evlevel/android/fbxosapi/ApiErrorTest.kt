package fr.evlevel.android.fbxosapi

import android.app.Application

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The box's error answers ({success: false, error_code, msg}), as the app's callers get them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBoxes.initService(context)
    }

    @Test
    fun `an error answer of the box reaches the caller as the app's exception for its code`() {
        val box = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)

        val failure = EvlevelOsService[box].getDownload(987654).await().exceptionOrNull()
        assertEquals(ErrorCode.noent, (failure as MappedException).code)
        assertEquals("No download 987654", (failure.cause as ApiException).localizedMessage)
    }
}
