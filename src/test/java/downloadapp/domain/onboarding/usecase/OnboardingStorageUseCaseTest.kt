/*
 * Runs the test once for each row of cases. Each row gives TestApp a disks description for the
 * box, plus the storage status expected before and after the main storage is cleared. The use case
 * is built by hand from the component's repositories, and every call to it is wrapped in offMain.
 * The second reading comes only after setSystemConfiguration has stored an empty userMainStorage.
 */
package downloadapp.domain.onboarding.usecase

import downloadapp.domain.box.model.SystemConfiguration
import downloadapp.domain.onboarding.model.StorageStatus

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

import testsupport.TestApp
import testsupport.offMain

/** The storage status the start router and the storage onboarding read, from the box's disks and its main storage. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class OnboardingStorageUseCaseTest(
    private val disks: String,
    private val status: StorageStatus,
    private val statusWithoutMainStorage: StorageStatus,
) {
    /**
     * The label this@ is needed because the builder lambda has its own disks property, which
     * receives the constructor argument.
     */
    @get:Rule
    val app = TestApp { disks = this@OnboardingStorageUseCaseTest.disks }

    @Test
    fun `the storage status follows the disks, then the main storage`() {
        val boxId = app.pairBox()
        val component = (app.context as FbxApplication).generatedComponent() as AppComponent
        val useCase = OnboardingStorageUseCase(component.storageRepository(), component.systemConfigurationRepository(),
            component.downloadRepository(), component.fileRepository(), component.boxRepository())
        assertEquals(status, offMain { useCase.getStorageStatus(boxId) })

        offMain { useCase.setSystemConfiguration(boxId, SystemConfiguration(userMainStorage = "")) }
        assertEquals(statusWithoutMainStorage, offMain { useCase.getStorageStatus(boxId) })
    }

    companion object {
        /**
         * The name {0} labels each run by its disks string. Only the last row, with a mounted
         * disk, expects a status that changes once the main storage is cleared.
         */
        @JvmStatic
        @Parameters(name = "{0}")
        fun cases() = listOf(
            arrayOf("none", StorageStatus.NO_DISK, StorageStatus.NO_DISK),
            arrayOf("sata:empty::1000", StorageStatus.NO_PARTITION, StorageStatus.NO_PARTITION),
            arrayOf("sata:empty::1000,usb:umounted:USB:64", StorageStatus.NO_MOUNTED_PARTITION, StorageStatus.NO_MOUNTED_PARTITION),
            arrayOf("sata:empty::1000,usb:mounted:USB:64", StorageStatus.OK, StorageStatus.USER_MAIN_STORAGE_NOT_SET),
        )
    }
}
