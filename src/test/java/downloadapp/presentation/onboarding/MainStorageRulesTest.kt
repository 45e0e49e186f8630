package downloadapp.presentation.onboarding

import downloadapp.domain.box.model.SystemConfiguration
import downloadapp.domain.onboarding.model.PartitionMainStorageState.State
import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.disk.diskdefault.mapper.PartitionMainStorageStateToPresentation

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** Where a disk stands against the box's main storage, which the main storage step of the onboarding rests on. */
@RunWith(RobolectricTestRunner::class)
class MainStorageRulesTest {
    @get:Rule
    val app = TestApp { disks = "sata:mounted:Films,usb:mounted:Clef,usb:umounted:Autre" }

    private val phone by lazy { app.start() }

    /** The block's result, the app's main looper running while the box answers. */
    private fun <T> answer(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        phone.waitUntil("the box's answer") { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun `a disk is the main storage, or another is, or it is not mounted, or the main storage is unset or not mounted`() {
        val boxId = app.pairBox()
        val component = (app.context as FbxApplication).generatedComponent() as AppComponent
        val useCase = OnboardingStorageUseCase(component.storageRepository(), component.systemConfigurationRepository(),
            component.downloadRepository(), component.fileRepository(), component.boxRepository())
        fun states() = (1L..3L).map { disk -> answer { useCase.getPartitionMainStorageState(disk, boxId) }.state }
        fun mainStorage(label: String) = answer { useCase.setSystemConfiguration(boxId, SystemConfiguration(label)) }

        assertEquals(listOf(State.IS_CURRENT, State.IS_OTHER, State.NOT_AVAILABLE), states())
        mainStorage("Autre")
        assertEquals(listOf(State.IS_MISSING, State.IS_MISSING, State.NOT_AVAILABLE), states())
        // A main storage on a partition that isn't mounted sends the start router to the disk setup.
        assertEquals(StorageStatus.USER_MAIN_STORAGE_NOT_SET, answer { useCase.getStorageStatus(boxId) })
        mainStorage("")
        assertEquals(listOf(State.NOT_SET, State.NOT_SET, State.NOT_AVAILABLE), states())

        // Only a mounted partition can be made the main storage; a USB disk's setup ends on the USB advice.
        val ui = (1L..3L).map { disk -> PartitionMainStorageStateToPresentation()(answer { useCase.getPartitionMainStorageState(disk, boxId) }) }
        assertEquals(listOf(true, true, false), ui.map { it.canSetUserMainStorage })
        assertEquals(listOf(false, true, true), ui.map { it.isUsb })
    }
}
