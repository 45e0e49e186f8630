/*
 * Builds the app's application-scoped object graph: each accessor constructs its repository or use
 * case on call from the context in ApplicationContextModule and, for anything that talks to the
 * box, from the one lazily made FbxConfigurationRepository. injectFbxApplication fills
 * FbxApplication's injected fields, including a PhotoSyncWorkerFactory built from two cached
 * worker factories. Those factories come from SwitchingProvider, which calls back into
 * photoSyncUseCase, notificationChannelRepository and photoSyncWorkManager every time a worker is
 * created, so each worker gets fresh collaborators. Activity-retained and service builders receive
 * this same instance as their parent. Accessors that branch on Build.VERSION check it on every
 * call.
 */
package fr.evlevel.download

import android.content.Context
import android.os.Build

import androidx.work.WorkerParameters

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.common.collect.ImmutableSet

import common.app.di.app.module.BugtrackerModule
import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.data.apps.repository.BrandApplicationRepositoryImpl
import common.data.box.repository.AuthenticationRepositoryImpl
import common.data.box.repository.BoxDiscoveryRepositoryImpl
import common.data.box.repository.BoxUpdateRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.data.boxstore.repository.FbxBoxListProviderImpl
import common.data.boxstore.repository.FbxConfigurationRepository
import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.data.debugging.repository.FbxLoggerImpl
import common.data.debugging.repository.RemoteLogRepositoryImpl
import common.data.image.EvlevelOsImageManager
import common.data.localwifi.repository.LocalWifiRepositoryBaseImpl
import common.data.localwifi.repository.LocalWifiRepositoryImpl
import common.data.localwifi.repository.LocalWifiRepositoryQImpl
import common.data.review.repository.ReviewRepositoryImpl
import common.data.system.repository.ActivityRepository
import common.data.system.repository.NetworkRepositoryImpl
import common.data.system.repository.PermissionRepositoryImpl
import common.data.system.repository.SystemServicesRepositoryImpl
import common.domain.apps.model.BrandAppInfo
import common.domain.box.model.BoxModel
import common.domain.box.model.Permissions

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.SingleCheck

import downloadapp.data.box.repository.SystemConfigurationRepositoryImpl
import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.data.download.repository.DownloadFilesRepositoryImpl
import downloadapp.data.download.repository.DownloadRepositoryImpl
import downloadapp.data.download.repository.DownloadSettingsRepositoryImpl
import downloadapp.data.error.mapper.FileFbxErrorMapper
import downloadapp.data.files.repository.FileDownloadRepositoryImpl
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileSettingsRepositoryImpl
import downloadapp.data.files.repository.FileTaskRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.data.files.repository.SystemDocumentPickerRepository
import downloadapp.data.files.service.FileUploadManager
import downloadapp.data.notification.repository.NotificationChannelRepositoryImpl
import downloadapp.data.notification.repository.NotificationChannelRepositoryNoOpImpl
import downloadapp.data.open.repository.OpenFileRepositoryImpl
import downloadapp.data.photosync.repository.MediaRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncSettingsRepositoryImpl
import downloadapp.data.raid.RaidRepositoryImpl
import downloadapp.data.share.repository.ShareLinkRepositoryImpl
import downloadapp.domain.notification.repository.NotificationChannelRepository
import downloadapp.domain.notification.usecase.NotificationUseCase
import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.service.ui.PhotoSyncWorkManager
import downloadapp.presentation.photosync.service.worker.NewContentWork
import downloadapp.presentation.photosync.service.worker.PhotoSyncWorkerFactory
import downloadapp.presentation.photosync.service.worker.UploadWork

import fr.evlevel.download.di.app.module.GlobalModule
import fr.evlevel.download.di.feature.module.BoxManagementModule
import fr.evlevel.download.di.feature.module.BoxManagementModule_GetRequiredPermissionsFactory
import fr.evlevel.download.di.feature.module.FileSystemModule
import fr.evlevel.download.di.feature.module.NotificationModule
import fr.evlevel.download.di.feature.module.PhotoSyncModule
import fr.evlevel.download.di.feature.module.StorageModule
import fr.evlevel.download.di.feature.module.SystemServiceSingletonModule

import javax.inject.Provider

/**
 * The application context that ApplicationContextModule holds and provides.
 */
internal val ApplicationContextModule.applicationContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Apart from the two SingleCheck factory providers and the one FbxConfigurationRepository, no
 * accessor here caches anything. Each call builds a new object graph, so callers share no other
 * repository instances.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val bugtrackerModule: BugtrackerModule,
    @JvmField val fileSystemModule: FileSystemModule,
    @JvmField val globalModule: GlobalModule,
    @JvmField val notificationModule: NotificationModule,
    @JvmField val photoSyncModule: PhotoSyncModule,
    @JvmField val storageModule: StorageModule,
    @JvmField val systemServiceSingletonModule: SystemServiceSingletonModule
) : `FbxApplication_HiltComponents$SingletonC`() {
    // Self reference handed to child builders and to each SwitchingProvider; since it is this very
    // object, everything reaching the graph through it shares the same lazy
    // FbxConfigurationRepository.
    @JvmField
    val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` =
        this

    // SingleCheck runs the id-0 SwitchingProvider on the first get() and returns that same
    // UploadWork.Factory afterwards; the factory still builds new dependencies on each create
    // call. The id must match the type argument, because get() casts by id.
    @JvmField
    var factoryProvider: Provider<UploadWork.Factory> =
        SingleCheck.provider(SwitchingProvider<UploadWork.Factory>(this, 0))

    // Same pattern with id 1, giving the one NewContentWork.Factory that injectFbxApplication
    // passes to PhotoSyncWorkerFactory.
    @JvmField
    var factoryProvider2: Provider<NewContentWork.Factory> =
        SingleCheck.provider(SwitchingProvider<NewContentWork.Factory>(this, 1))

    fun analyticsRepository(): AnalyticsRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        // Dagger's check throws NullPointerException if the context provider returned null; every
        // accessor below repeats it before passing the context on.
        Preconditions.checkNotNullFromProvides(applicationContext)
        // A fresh AppConfigurationRepository per call; the settings repositories built below each
        // get their own instance too.
        val repository = appConfigurationRepository()
        return AnalyticsRepositoryImpl(applicationContext, repository)
    }

    fun authenticationRepository(): AuthenticationRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Gets the shared configuration object, the same one the box, file, storage and download
        // repositories receive.
        val repository = fbxConfigurationRepository()
        return AuthenticationRepositoryImpl(applicationContext, repository)
    }

    // Each call builds a complete PhotoSyncUseCase and a new NotificationUseCase, so every
    // UploadWork or NewContentWork created through SwitchingProvider gets its own manager.
    fun photoSyncWorkManager(): PhotoSyncWorkManager {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        val photoSyncUseCase = photoSyncUseCase()
        // NotificationUseCase wraps whichever channel repository notificationChannelRepository
        // picks for the running API level.
        val notificationUseCase = NotificationUseCase(notificationChannelRepository())
        return PhotoSyncWorkManager(applicationContext, photoSyncUseCase, notificationUseCase)
    }

    fun appConfigurationRepository(): AppConfigurationRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return AppConfigurationRepository(applicationContext)
    }

    fun boxRepository(): BoxRepositoryImpl {
        // Like the other box-facing repositories below, it only wraps the shared configuration
        // repository and needs no context.
        return BoxRepositoryImpl(fbxConfigurationRepository())
    }

    /**
     * Made once, so that every repository caches the same configuration object of a box: the one the box client
     * library's calls are made with and its session resolver writes the session token and passwordSet into.
     */
    private val fbxConfigurationRepository: FbxConfigurationRepository by lazy {
        // Runs only on the first access; Kotlin's default lazy is synchronized, so concurrent
        // first calls from workers and the main thread still end up with one instance.
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        FbxConfigurationRepository(applicationContext)
    }

    // Function form so other accessors and child components call it like every other binding; it
    // returns the lazy property and never constructs a second repository.
    fun fbxConfigurationRepository(): FbxConfigurationRepository = fbxConfigurationRepository

    fun fileRepository(): FileRepositoryImpl {
        return FileRepositoryImpl(fbxConfigurationRepository())
    }

    // An empty set means no module contributes this flag, so Hilt keeps its default fragment
    // getContext behaviour.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    // FbxApplication.onCreate reads all five fields right after super.onCreate(), so each must be
    // assigned here or that read throws UninitializedPropertyAccessException.
    override fun injectFbxApplication(fbxApplication: FbxApplication) {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // The logger writes through a remote log repository built from the context; onCreate makes
        // it EvlevelOsService's logger.
        fbxApplication.logger = FbxLoggerImpl(RemoteLogRepositoryImpl(applicationContext))
        // The file-specific error mapper, which onCreate installs on EvlevelOsService.
        fbxApplication.errorMapper = FileFbxErrorMapper()
        // The box list provider is new, but the configuration repository inside it is the shared
        // one.
        fbxApplication.boxListProvider = FbxBoxListProviderImpl(fbxConfigurationRepository())
        fbxApplication.bugTracker = BugtrackerRepositoryNoOpImpl()
        // The first get() on each provider builds its factory; any later injection reuses the
        // cached ones.
        val uploadWorkerFactory = factoryProvider.get()
        val newContentWorkerFactory = factoryProvider2.get()
        // onCreate initializes WorkManager with this factory, so it decides how every photo sync
        // worker is constructed.
        fbxApplication.photoSyncWorkerFactory =
            PhotoSyncWorkerFactory(uploadWorkerFactory, newContentWorkerFactory)
    }

    fun notificationChannelRepository(): NotificationChannelRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Notification channels only exist from API 26 on; older devices get the fallback implementation
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelRepositoryImpl(applicationContext)
        } else {
            NotificationChannelRepositoryNoOpImpl()
        }
    }

    fun photoSyncSettingsRepository(): PhotoSyncSettingsRepositoryImpl {
        return PhotoSyncSettingsRepositoryImpl(appConfigurationRepository())
    }

    // Assembles nine collaborators: FileUploadManager (inside PhotoSyncRepositoryImpl) and the
    // system configuration, storage, box and file repositories all share the one configuration
    // repository, the settings repository gets a fresh AppConfigurationRepository, and the media,
    // permission and network repositories depend on the context alone.
    fun photoSyncUseCase(): PhotoSyncUseCase {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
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

    // Returns a new builder per call, bound to this component; the activity-retained component it
    // builds is what ViewModelCBuilder later receives alongside singletonCImpl.
    override fun retainedComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder` {
        return `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)
    }

    // Also a new builder per call, with this component as parent.
    override fun serviceComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder` {
        return `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder`(singletonCImpl)
    }

    fun storageRepository(): StorageRepositoryImpl {
        return StorageRepositoryImpl(fbxConfigurationRepository())
    }

    fun systemConfigurationRepository(): SystemConfigurationRepositoryImpl {
        return SystemConfigurationRepositoryImpl(fbxConfigurationRepository())
    }

    /**
     * The application is the activity repository: it tracks the activity in the foreground.
     */
    fun activityRepository(): ActivityRepository {
        // The cast holds because FbxApplication implements ActivityRepository; if
        // ApplicationContextModule held another Application class it would throw
        // ClassCastException. Its current activity is null whenever no activity is resumed.
        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
        return application as ActivityRepository
    }

    /**
     * The box types this app knows and lists, supported or not (all but UNKNOWN): first those it
     * has a target API version for.
     */
    fun boxTypeList(): Array<BoxModel.Type> =
        (FbxApplication.TARGET_API_VERSION.keys + BoxModel.Type.values() - BoxModel.Type.UNKNOWN).toTypedArray()

    /**
     * The other apps of the brand offered in More > Apps: all but this one.
     */
    fun brandAppList(): Array<BrandAppInfo.Type> =
        BrandAppInfo.Type.values().filter { it != BrandAppInfo.Type.DOWNLOAD }.toTypedArray()

    // Needs no context: the list comes from BoxManagementModule's factory method, called with the
    // module object itself.
    fun requiredPermissions(): ArrayList<Permissions> =
        BoxManagementModule_GetRequiredPermissionsFactory.getRequiredPermissions(BoxManagementModule)

    fun boxDiscoveryRepository(): BoxDiscoveryRepositoryImpl {
        return BoxDiscoveryRepositoryImpl(fbxConfigurationRepository())
    }

    fun boxUpdateRepository(): BoxUpdateRepositoryImpl {
        // Gets the same TARGET_API_VERSION map that onCreate converts for EvlevelOsService, so one
        // edit to that map changes both.
        return BoxUpdateRepositoryImpl(fbxConfigurationRepository(), FbxApplication.TARGET_API_VERSION)
    }

    fun brandApplicationRepository(): BrandApplicationRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return BrandApplicationRepositoryImpl(applicationContext)
    }

    fun downloadFilesRepository(): DownloadFilesRepositoryImpl {
        return DownloadFilesRepositoryImpl(fbxConfigurationRepository())
    }

    fun downloadRepository(): DownloadRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Needs both the context and the shared configuration repository, unlike the context-only
        // file download and file task repositories below.
        return DownloadRepositoryImpl(applicationContext, fbxConfigurationRepository())
    }

    fun downloadSettingsRepository(): DownloadSettingsRepositoryImpl {
        return DownloadSettingsRepositoryImpl(appConfigurationRepository())
    }

    fun fileDownloadRepository(): FileDownloadRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return FileDownloadRepositoryImpl(applicationContext)
    }

    fun fileSettingsRepository(): FileSettingsRepositoryImpl {
        return FileSettingsRepositoryImpl(appConfigurationRepository())
    }

    fun fileTaskRepository(): FileTaskRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return FileTaskRepositoryImpl(applicationContext)
    }

    fun imageManager(): EvlevelOsImageManager {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Image loading takes the shared configuration repository alongside the context.
        return EvlevelOsImageManager(applicationContext, fbxConfigurationRepository())
    }

    /**
     * From Android Q on, apps join a Wi-Fi network through a network request; before, through a
     * saved configuration.
     */
    fun localWifiRepository(): LocalWifiRepositoryBaseImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // The declared type is the base class, so callers see only its API whichever subclass is
        // picked; SDK_INT is read on each call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LocalWifiRepositoryQImpl(applicationContext)
        } else {
            LocalWifiRepositoryImpl(applicationContext)
        }
    }

    fun openFileRepository(): OpenFileRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return OpenFileRepositoryImpl(applicationContext)
    }

    fun raidRepository(): RaidRepositoryImpl {
        return RaidRepositoryImpl(fbxConfigurationRepository())
    }

    fun reviewRepository(): ReviewRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Combines a fresh AppConfigurationRepository, a Play review manager created for the
        // application context, and the application itself as activity repository.
        return ReviewRepositoryImpl(
            appConfigurationRepository(),
            ReviewManagerFactory.create(applicationContext),
            activityRepository())
    }

    fun shareLinkRepository(): ShareLinkRepositoryImpl {
        return ShareLinkRepositoryImpl(fbxConfigurationRepository())
    }

    fun systemDocumentPickerRepository(): SystemDocumentPickerRepository {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return SystemDocumentPickerRepository(applicationContext)
    }

    fun systemServicesRepository(): SystemServicesRepositoryImpl {
        val applicationContext: Context = applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        // Always receives the no-op debug repository.
        return SystemServicesRepositoryImpl(applicationContext, DebugRepositoryNoOp())
    }

    // Builds the worker factory matching the provider id
    class SwitchingProvider<T>(
        @JvmField val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
        @JvmField val id: Int
    ) : Provider<T> {

        /**
         * This component passes only ids 0 and 1, through factoryProvider and factoryProvider2;
         * any other id throws AssertionError carrying the id. The unchecked cast holds only
         * because each id is paired with its matching type argument.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (id) {
                0 -> return object : UploadWork.Factory {
                    override fun create(
                        context: Context,
                        params: WorkerParameters
                    ): UploadWork {
                        // Each worker gets fresh collaborators; because photoSyncWorkManager
                        // builds its own PhotoSyncUseCase, one UploadWork creation builds two
                        // separate use cases, one passed directly and one inside the manager.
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
                        // A new-content worker needs only a freshly built PhotoSyncWorkManager.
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
