package fr.evlevel.download

import android.content.Context
import android.os.Build

import androidx.work.WorkerParameters

import com.google.android.gms.internal.measurement.zzgv
import com.google.android.gms.measurement.internal.zzab
import com.google.common.collect.ImmutableSet

import common.app.di.app.module.BugtrackerModule
import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.data.box.repository.AuthenticationRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.data.boxstore.repository.FbxBoxListProviderImpl
import common.data.boxstore.repository.FbxConfigurationRepository
import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.data.debugging.repository.FbxLoggerImpl
import common.data.system.repository.NetworkRepositoryImpl
import common.data.system.repository.PermissionRepositoryImpl

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.Preconditions
import dagger.internal.SingleCheck

import downloadapp.data.box.repository.SystemConfigurationRepositoryImpl
import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.data.error.mapper.FileFbxErrorMapper
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.data.files.service.FileUploadManager
import downloadapp.data.notification.repository.NotificationChannelRepositoryImpl
import downloadapp.data.photosync.repository.MediaRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncSettingsRepositoryImpl
import downloadapp.domain.notification.repository.NotificationChannelRepository
import downloadapp.domain.notification.usecase.NotificationUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager
import downloadapp.presentation.photosync.service.worker.NewContentWork
import downloadapp.presentation.photosync.service.worker.PhotoSyncWorkerFactory
import downloadapp.presentation.photosync.service.worker.UploadWork

import fr.evlevel.download.di.app.module.GlobalModule
import fr.evlevel.download.di.feature.module.FileSystemModule
import fr.evlevel.download.di.feature.module.NotificationModule
import fr.evlevel.download.di.feature.module.PhotoSyncModule

import javax.inject.Provider

import kotlin.reflect.jvm.internal.impl.protobuf.Utf8

import okhttp3.Dns

/**
 * Apart from the two SingleCheck factory providers, no accessor here caches anything. Each call
 * builds a new object graph, so callers never share repository instances.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val bugtrackerModule: BugtrackerModule,
    @JvmField val fileSystemModule: FileSystemModule,
    @JvmField val globalModule: GlobalModule,
    @JvmField val notificationModule: NotificationModule,
    @JvmField val photoSyncModule: PhotoSyncModule,
    @JvmField val storageModule: Dns.Companion.DnsSystem,
    @JvmField val systemServiceSingletonModule: zzgv
) : `FbxApplication_HiltComponents$SingletonC`() {
    /**
     * Self reference handed to SwitchingProvider and the child builders, so they resolve bindings
     * from this singleton component.
     */
    @JvmField
    val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` =
        this

    /**
     * SingleCheck caches the first result, so every get() returns the same UploadWork.Factory. Id
     * 0 must stay in step with its branch in SwitchingProvider.get().
     */
    @JvmField
    var factoryProvider: Provider<UploadWork.Factory> =
        SingleCheck.provider(SwitchingProvider<UploadWork.Factory>(this, 0))

    /**
     * Cached the same way as factoryProvider; id 1 selects the NewContentWork.Factory branch.
     */
    @JvmField
    var factoryProvider2: Provider<NewContentWork.Factory> =
        SingleCheck.provider(SwitchingProvider<NewContentWork.Factory>(this, 1))

    fun analyticsRepository(): AnalyticsRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        // Throws NullPointerException here if the module yields no context, rather than failing
        // later inside the repository.
        Preconditions.checkNotNullFromProvides(applicationContext)
        val repository = appConfigurationRepository()
        return AnalyticsRepositoryImpl(applicationContext, repository)
    }

    fun authenticationRepository(): AuthenticationRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        val repository = fbxConfigurationRepository()
        return AuthenticationRepositoryImpl(applicationContext, repository)
    }

    fun photoSyncWorkManager(): PhotoSyncWorkManager {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        val photoSyncUseCase = photoSyncUseCase()
        // A new NotificationUseCase on every call; it is not shared with the one UploadWork
        // builds.
        val notificationUseCase = NotificationUseCase(notificationChannelRepository())
        return PhotoSyncWorkManager(applicationContext, photoSyncUseCase, notificationUseCase)
    }

    fun appConfigurationRepository(): AppConfigurationRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return AppConfigurationRepository(applicationContext)
    }

    fun boxRepository(): BoxRepositoryImpl {
        return BoxRepositoryImpl(fbxConfigurationRepository())
    }

    fun fbxConfigurationRepository(): FbxConfigurationRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return FbxConfigurationRepository(applicationContext)
    }

    fun fileRepository(): FileRepositoryImpl {
        return FileRepositoryImpl(fbxConfigurationRepository())
    }

    /**
     * An empty set means no value is bound for this flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Fills the lateinit fields that FbxApplication reads in onCreate, so this must run first or
     * the first read throws UninitializedPropertyAccessException.
     */
    override fun injectFbxApplication(fbxApplication: FbxApplication) {
        fbxApplication.logger = FbxLoggerImpl(Utf8())
        fbxApplication.errorMapper = FileFbxErrorMapper()
        fbxApplication.boxListProvider = FbxBoxListProviderImpl(fbxConfigurationRepository())
        fbxApplication.bugTracker = BugtrackerRepositoryNoOpImpl()
        // Both factories come from SingleCheck providers, so repeated injection reuses the same
        // two instances.
        val uploadWorkerFactory = factoryProvider.get()
        val newContentWorkerFactory = factoryProvider2.get()
        fbxApplication.photoSyncWorkerFactory =
            PhotoSyncWorkerFactory(uploadWorkerFactory, newContentWorkerFactory)
    }

    fun notificationChannelRepository(): NotificationChannelRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Notification channels only exist from API 26 on; older devices get the fallback implementation
        return if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelRepositoryImpl(applicationContext)
        } else {
            zzab()
        }
    }

    fun photoSyncSettingsRepository(): PhotoSyncSettingsRepositoryImpl {
        return PhotoSyncSettingsRepositoryImpl(appConfigurationRepository())
    }

    fun photoSyncUseCase(): PhotoSyncUseCase {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // One use case gets five separate FbxConfigurationRepository instances: this one plus
        // those inside the system configuration, storage, box and file repositories.
        val fileUploadManager = FileUploadManager(fbxConfigurationRepository())
        val photoSyncRepository = PhotoSyncRepositoryImpl(applicationContext, fileUploadManager)
        val photoSyncSettingsRepository = photoSyncSettingsRepository()
        val mediaRepository = MediaRepositoryImpl(applicationContext)
        val systemConfigurationRepository = systemConfigurationRepository()
        val storageRepository = storageRepository()
        val boxRepository = boxRepository()
        val fileRepository = fileRepository()
        val permissionRepository = PermissionRepositoryImpl(applicationContext)
        val networkRepository = NetworkRepositoryImpl(applicationContext)
        return PhotoSyncUseCase(
            photoSyncRepository,
            photoSyncSettingsRepository,
            mediaRepository,
            systemConfigurationRepository,
            storageRepository,
            boxRepository,
            fileRepository,
            permissionRepository,
            networkRepository)
    }

    /**
     * Each call returns a new builder tied to this singleton component.
     */
    override fun retainedComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder` {
        return `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)
    }

    override fun serviceComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder` {
        return `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder`(singletonCImpl)
    }

    fun storageRepository(): StorageRepositoryImpl {
        return StorageRepositoryImpl(fbxConfigurationRepository())
    }

    fun systemConfigurationRepository(): SystemConfigurationRepositoryImpl {
        return SystemConfigurationRepositoryImpl(fbxConfigurationRepository())
    }

    // Builds the worker factory matching the provider id
    class SwitchingProvider<T>(
        @JvmField val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
        @JvmField val id: Int
    ) : Provider<T> {

        /**
         * The cast to T is unchecked. Asking id 0 or 1 for a different type is not caught here; it
         * fails with ClassCastException where the result is used. Any id other than 0 or 1 throws
         * AssertionError carrying the id.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (id) {
                0 -> return object : UploadWork.Factory {
                    override fun create(
                        context: Context,
                        params: WorkerParameters
                    ): UploadWork {
                        // Each new worker gets fresh dependencies. photoSyncWorkManager() builds
                        // its own PhotoSyncUseCase, so this worker holds two distinct use case
                        // instances.
                        return UploadWork(context,
                            params,
                            singletonCImpl.photoSyncUseCase(),
                            NotificationUseCase(singletonCImpl.notificationChannelRepository()),
                            singletonCImpl.photoSyncWorkManager())
                    }
                } as T

                1 -> return object : NewContentWork.Factory {
                    override fun create(
                        context: Context,
                        params: WorkerParameters
                    ): NewContentWork {
                        return NewContentWork(context,
                            params,
                            singletonCImpl.photoSyncWorkManager())
                    }
                } as T

                else -> throw AssertionError(id)
            }
        }
    }
}
