/*
 * Acts as the service-level Hilt component and fills the fields of the two file services.
 * Repositories are requested from the application component held in singletonCImpl. The error
 * mapper, settings wrapper, metadata reader and upload manager are created fresh on every inject
 * call. The two inject methods share nothing but that parent component and can run in any order.
 */
package fr.evlevel.download

import android.content.Context

import common.data.boxstore.repository.FbxConfigurationRepository

import dagger.internal.Preconditions

import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.data.error.mapper.FileFbxErrorMapper
import downloadapp.data.files.repository.FileSettingsRepositoryImpl
import downloadapp.data.files.repository.SystemDocumentPickerRepository
import downloadapp.data.files.service.FileTaskService
import downloadapp.data.files.service.FileUploadManager
import downloadapp.data.files.service.FileUploadService

import fr.evlevel.download.di.feature.module.LocalFilesModule
import fr.evlevel.download.di.feature.module.SettingsModule

class `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCImpl`(
      val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
      val localFilesModule: LocalFilesModule,
      val settingsModule: SettingsModule
  ) : `FbxApplication_HiltComponents$ServiceC`() {
    override fun injectFileTaskService(fileTaskService: FileTaskService) {
      fileTaskService.configRepository = singletonCImpl.fbxConfigurationRepository()
      val repository: AppConfigurationRepository = singletonCImpl.appConfigurationRepository()
      // Each FileTaskService gets its own FileSettingsRepositoryImpl wrapping the app
      // configuration repository obtained just above.
      fileTaskService.settingsRepository = FileSettingsRepositoryImpl(repository)
      fileTaskService.errorMapper = FileFbxErrorMapper()
    }

    override fun injectFileUploadService(fileUploadService: FileUploadService) {
      val applicationContext: Context = singletonCImpl.applicationContextModule.applicationContext
      // Throws NullPointerException if the application context module holds no context, before any
      // field of the service is set.
      Preconditions.checkNotNullFromProvides(applicationContext)
      fileUploadService.metadataReader = SystemDocumentPickerRepository(applicationContext)
      fileUploadService.notificationChannelRepository =
          singletonCImpl.notificationChannelRepository()
      val repository: FbxConfigurationRepository = singletonCImpl.fbxConfigurationRepository()
      fileUploadService.fileUploadManager = FileUploadManager(repository)
    }
  }
