/*
 * Builds the table of view-model providers and the use-case factories those providers call.
 * getHiltViewModelMap registers one provider per view-model class, keyed by its Class.getName()
 * string. Calling a provider's get() runs that view model's constructor. Where the constructor
 * takes a saved state handle, it receives this component's savedStateHandle, and each use case
 * comes from a private factory below. Each factory constructs a new use case on every call, from
 * singletonCImpl accessors, from repositories built here from the application context or
 * fbxConfigurationRepository, or from repositories that take no arguments. No view model is
 * constructed until a provider's get() is called, so building the map itself is cheap.
 */
package fr.evlevel.download

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.common.collect.ImmutableMap

import common.data.box.repository.BoxNameRepositoryImpl
import common.data.common.repository.JsonRepositoryImpl
import common.data.connexion.repository.ConnectionRepositoryImpl
import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.data.link.repository.LinkRepositoryImpl
import common.data.security.repository.BiometricNoOpRepositoryImpl
import common.data.system.repository.CustomTabBrowsingIntentRepository
import common.data.system.repository.DependenciesRepositoryImpl
import common.data.system.repository.ShareRepositoryImpl
import common.data.useaccount.repository.CustomerAccountLinkRepositoryImpl
import common.domain.analytics.application.AnalyticsApplicationUseCase
import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.analytics.brandapps.AnalyticsBrandApplicationsUseCase
import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.analytics.start.AnalyticsPasswordUseCase
import common.domain.apps.usecase.OtherAppsUseCase
import common.domain.box.usecase.BoxAuthorizationUseCase
import common.domain.box.usecase.BoxInfoUseCase
import common.domain.box.usecase.BoxListUseCase
import common.domain.box.usecase.BoxStatusUseCase
import common.domain.box.usecase.BoxUpdateUseCase
import common.domain.box.usecase.BoxUseCase
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.box.usecase.LocalBoxSettingsUseCase
import common.domain.box.usecase.PasswordUseCase
import common.domain.common.usecase.ExternalWebPagesUseCase
import common.domain.debugging.usecase.BugtrackingUseCase
import common.domain.image.usecase.ImageUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.domain.pairing.usecase.BoxTypeUseCase
import common.domain.pairing.usecase.LocalDeviceWifiUseCase
import common.domain.pairing.usecase.WifiConnectUseCase
import common.domain.security.usecase.AuthenticationUseCase
import common.domain.security.usecase.SecurityUseCase
import common.domain.system.usecase.SystemServicesUseCase
import common.domain.system.usecase.SystemUseCase
import common.domain.useaccount.usecase.CustomerAccountUseCase
import common.presentation.boxlist.list.viewmodel.BoxListViewModel
import common.presentation.boxlist.settings.viewmodel.BoxSettingsViewModel
import common.presentation.installapp.viewmodel.BrandAppDownloadViewModel
import common.presentation.more.apps.viewmodel.MoreAppsViewModel
import common.presentation.more.security.bio.viewmodel.BiometricAuthenticationActivationViewModel
import common.presentation.more.security.help.viewmodel.AuthenticationHelpViewModel
import common.presentation.more.security.pin.viewmodel.PinCreationViewModel
import common.presentation.more.security.settings.viewmodel.SecuritySettingsViewModel
import common.presentation.pairing.authorization.viewmodel.BoxAuthorizationViewModel
import common.presentation.pairing.boxdiscovery.discovered.viewmodel.BoxDiscoveredViewModel
import common.presentation.pairing.boxdiscovery.discovery.viewmodel.BoxDiscoveryViewModel
import common.presentation.pairing.boxdiscovery.notdiscovered.viewmodel.BoxNotDiscoveredViewModel
import common.presentation.pairing.boxtype.viewmodel.BoxTypeSelectionViewModel
import common.presentation.pairing.common.viewmodel.BoxTypeHandler
import common.presentation.pairing.common.viewmodel.PairingViewModel
import common.presentation.pairing.error.viewmodel.PairingFailedHelpViewModel
import common.presentation.pairing.help.wifi.boxscreen.viewmodel.WifiHelpBoxScreenConfirmationViewModel
import common.presentation.pairing.help.wifi.confirm.viewmodel.WifiHelpBoxConfirmationViewModel
import common.presentation.pairing.help.wifi.connect.viewmodel.WifiHelpConnectViewModel
import common.presentation.pairing.help.wifi.scan.viewmodel.ScanWifiViewModel
import common.presentation.pairing.password.authorization.viewmodel.PasswordResetAuthorizationViewModel
import common.presentation.pairing.password.discovery.viewmodel.PasswordBoxDiscoveryViewModel
import common.presentation.pairing.password.help.viewmodel.PasswordHelpViewModel
import common.presentation.pairing.password.notfound.viewmodel.PasswordResetBoxNotDiscoveredViewModel
import common.presentation.pairing.password.prompt.viewmodel.PasswordViewModel
import common.presentation.pairing.password.reset.viewmodel.PasswordResetViewModel
import common.presentation.pairing.password.resetconfirmation.viewmodel.PasswordResetConfirmationViewModel
import common.presentation.pairing.password.resetnotavailable.viewmodel.PasswordResetNotAvailableViewModel
import common.presentation.pairing.specialcases.viewmodel.UnsupportedBoxInfoViewModel
import common.presentation.pairing.wifiactivation.viewmodel.WifiActivationViewModel
import common.presentation.start.auth.viewmodel.BioAuthenticationViewModel
import common.presentation.start.security.viewmodel.SecurityViewModel
import common.presentation.update.auto.viewmodel.BoxUpdateViewModel

import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions

import downloadapp.data.analytics.repository.AnalyticsSettingsRepositoryImpl
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.data.files.repository.UploadRepositoryImpl
import downloadapp.data.player.repository.MoreRepositoryImpl
import downloadapp.data.share.repository.CastRepositoryImpl
import downloadapp.data.vpn.repository.VpnClientRepositoryImpl
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.analytics.more.AnalyticsMoreUseCase
import downloadapp.domain.analytics.photosync.usecase.AnalyticsPhotoSyncUseCase
import downloadapp.domain.analytics.player.usecase.AnalyticsPlayerUseCase
import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.analytics.share.AnalyticsShareUseCase
import downloadapp.domain.analytics.start.AnalyticsStartUseCase
import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.domain.debug.usecase.DebugUseCase
import downloadapp.domain.download.usecase.DownloadConfigurationUseCase
import downloadapp.domain.download.usecase.DownloadFilesUseCase
import downloadapp.domain.download.usecase.DownloadsUseCase
import downloadapp.domain.download.usecase.NewDownloadUseCase
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.file.usecase.FileOperationUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.file.usecase.FileUploadUseCase
import downloadapp.domain.file.usecase.LocalFilesUseCase
import downloadapp.domain.more.usecase.MoreUseCase
import downloadapp.domain.onboarding.usecase.OnboardingRaidUseCase
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.domain.player.usecase.PlayerUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.domain.share.usecase.ShareIntentUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.domain.storage.usecase.RaidUseCase
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.domain.vpn.usecase.VpnClientUseCase
import downloadapp.presentation.download.add.viewmodel.AddDownloadViewModel
import downloadapp.presentation.download.common.viewmodel.DeleteTypePickerViewModel
import downloadapp.presentation.download.details.viewmodel.DownloadDetailsViewModel
import downloadapp.presentation.download.external.common.viewmodel.AddDownloadFromIntentViewModel
import downloadapp.presentation.download.external.selectbox.viewmodel.AddDownloadBoxSelectionViewModel
import downloadapp.presentation.download.file.viewmodel.DownloadFileListViewModel
import downloadapp.presentation.download.list.viewmodel.DownloadListPageViewModel
import downloadapp.presentation.download.list.viewmodel.DownloadListViewModel
import downloadapp.presentation.download.ratio.viewmodel.DownloadRatioViewModel
import downloadapp.presentation.file.common.viewmodel.FileActionViewModel
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.viewmodel.FileListMusicViewModel
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel
import downloadapp.presentation.file.list.dialog.delete.viewmodel.FileDeleteDialogViewModel
import downloadapp.presentation.file.list.dialog.extract.viewmodel.FileExtractDialogViewModel
import downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel
import downloadapp.presentation.file.list.dialog.share.choice.viewModel.ShareDialogViewModel
import downloadapp.presentation.file.list.dialog.share.confirm.viewmodel.ShareDialogConfirmViewModel
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationFileListViewModel
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationStorageListViewModel
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationViewModel
import downloadapp.presentation.file.list.partition.viewmodel.PartitionViewModel
import downloadapp.presentation.file.list.tv.drm.viewmodel.FileTvRecordDrmHelpViewModel
import downloadapp.presentation.file.list.tv.list.viewModel.FileTvRecordListViewModel
import downloadapp.presentation.file.picker.action.viewmodel.FileActionPickerViewModel
import downloadapp.presentation.file.picker.add.viewmodel.FileAddActionPickerViewModel
import downloadapp.presentation.file.picker.partition.viewmodel.PartitionPickerViewModel
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import downloadapp.presentation.main.viewmodel.FileTaskResultViewModel
import downloadapp.presentation.main.viewmodel.MainActivityViewModel
import downloadapp.presentation.more.about.viewmodel.AboutViewModel
import downloadapp.presentation.more.debug.viewmodel.DebugViewModel
import downloadapp.presentation.more.libraries.viewmodel.LibrariesViewModel
import downloadapp.presentation.more.list.viewmodel.MoreViewModel
import downloadapp.presentation.more.tutorial.viewmodel.PopPlayerAdviceViewModel
import downloadapp.presentation.onboarding.advice.viewmodel.DiskAdviceViewModel
import downloadapp.presentation.onboarding.disk.confirm.viewmodel.DiskConfirmViewModel
import downloadapp.presentation.onboarding.disk.diskdefault.viewmodel.DiskDefaultViewModel
import downloadapp.presentation.onboarding.disk.done.viewmodel.DiskSetupDoneViewModel
import downloadapp.presentation.onboarding.disk.format.name.viewmodel.DiskFormatNameViewModel
import downloadapp.presentation.onboarding.disk.format.progress.viewmodel.DiskFormatProgressViewModel
import downloadapp.presentation.onboarding.disk.format.warning.viewmodel.DiskFormatWarningViewModel
import downloadapp.presentation.onboarding.disk.select.viewmodel.SelectDiskViewModel
import downloadapp.presentation.onboarding.disk.usbmode.viewmodel.UsbModeViewModel
import downloadapp.presentation.onboarding.download.viewmodel.DownloadDestinationViewModel
import downloadapp.presentation.onboarding.folders.viewmodel.FoldersViewModel
import downloadapp.presentation.onboarding.nodisk.viewmodel.NoDiskViewModel
import downloadapp.presentation.onboarding.partitions.mount.viewmodel.PartitionsViewModel
import downloadapp.presentation.onboarding.partitions.result.viewmodel.PartitionsResultViewModel
import downloadapp.presentation.onboarding.raid.advice.viewmodel.RaidAdviceViewModel
import downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.RaidSelectDiskViewModel
import downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel.RaidSingleDiskViewModel
import downloadapp.presentation.onboarding.raid.format.name.viewmodel.RaidFormatNameViewModel
import downloadapp.presentation.onboarding.raid.format.progress.viewmodel.RaidFormatProgressViewModel
import downloadapp.presentation.onboarding.raid.format.warning.viewmodel.RaidFormatWarningViewModel
import downloadapp.presentation.onboarding.raid.type.viewmodel.RaidTypeViewModel
import downloadapp.presentation.onboarding.usbadvice.viewmodel.UsbAdviceViewModel
import downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel
import downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel
import downloadapp.presentation.open.other.openwith.viewmodel.FileOpenViewModel
import downloadapp.presentation.open.other.preview.other.viewmodel.PreviewFileViewModel
import downloadapp.presentation.open.other.preview.pdf.viewmodel.PreviewPdfViewModel
import downloadapp.presentation.open.other.preview.text.viewmodel.PreviewTextViewModel
import downloadapp.presentation.open.video.player.viewmodel.VideoPlayerViewModel
import downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel
import downloadapp.presentation.photosync.folder.viewmodel.SettingsSyncFolderSelectionViewModel
import downloadapp.presentation.photosync.onboarding.destination.viewmodel.PhotoSyncDestinationViewModel
import downloadapp.presentation.photosync.onboarding.folder.viewmodel.SyncFolderSelectionViewModel
import downloadapp.presentation.photosync.onboarding.start.viewmodel.PhotoSyncStartViewModel
import downloadapp.presentation.photosync.onboarding.video.viewmodel.PhotoSyncVideoViewModel
import downloadapp.presentation.photosync.settings.viewmodel.NetworkUsagePickerViewModel
import downloadapp.presentation.photosync.settings.viewmodel.PhotoSyncSettingsViewModel
import downloadapp.presentation.raid.details.viewmodel.RaidDetailsViewModel
import downloadapp.presentation.raid.list.viewmodel.RaidListViewModel
import downloadapp.presentation.share.action.viewmodel.ShareLinkActionsViewModel
import downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel
import downloadapp.presentation.share.home.advice.viewmodel.ShareAdviceViewModel
import downloadapp.presentation.share.home.viewmodel.ShareLinkViewModel
import downloadapp.presentation.start.onboarding.viewmodel.FirstLaunchViewModel
import downloadapp.presentation.start.router.viewmodel.StartupRouterViewModel
import downloadapp.presentation.start.splash.viewmodel.SplashViewModel
import downloadapp.presentation.vpn.client.configuration.common.viewmodel.VpnPasswordEditViewModel
import downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel.OpenVpnConfigViewModel
import downloadapp.presentation.vpn.client.configuration.pptp.main.viewmodel.PptpConfigViewModel
import downloadapp.presentation.vpn.client.configuration.type.viewmodel.VpnClientTypePickerViewModel
import downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel
import downloadapp.presentation.vpn.client.home.viewmodel.VpnClientHomeViewModel
import downloadapp.presentation.vpn.client.tutorial.viewmodel.VpnClientAdviceViewModel

import fr.evlevel.lib.ui.components.input.viewmodel.InputDialogViewModel

import javax.inject.Provider

/**
 * View-model component: Hilt's factory builds one for each view model that a Hilt activity or
 * fragment asks for, with the view model's own saved state handle. Each view model gets its use
 * cases new, over repositories made by the singleton component, as the singleton component makes
 * them (nothing shared between view models).
 */
internal class `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCImpl`(
    @JvmField val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    @JvmField val savedStateHandle: SavedStateHandle
) : `FbxApplication_HiltComponents$ViewModelC`() {

    /**
     * The view models by class name, the names getViewModelKeys() lists; a provider builds its
     * view model on each get().
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // The expected size of 121 equals the number of put calls below, from AboutViewModel
        // through WireguardConfigViewModel. It only sizes the builder, so if entries are added or
        // removed without updating it, memory or resizing changes but lookups still work. Keys are
        // Class.getName() strings, the binary name with '$' for nested classes, which is the form
        // a Class lookup has to match. ImmutableMap's build() rejects a key that was put twice, so
        // each view model can be registered only once.
        val viewModels = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(121)
        // Entries are listed in order of simple class name, which makes a duplicate easy to spot
        // before build() rejects it. AboutViewModel takes no saved state handle. systemUseCase
        // wraps a DependenciesRepositoryImpl built from applicationContext(),
        // externalWebPagesUseCase a new LinkRepositoryImpl, and analyticsMoreUseCase only the
        // analytics repository.
        viewModels.put(AboutViewModel::class.java.name, Provider {
            AboutViewModel(
                systemUseCase(),
                externalWebPagesUseCase(),
                analyticsMoreUseCase())
        })
        // No saved state handle here. The three use cases ask singletonCImpl for boxRepository and
        // boxTypeList, for boxDiscoveryRepository, and for analyticsRepository plus
        // systemServicesRepository, so one get() makes five accessor calls.
        viewModels.put(AddDownloadBoxSelectionViewModel::class.java.name, Provider {
            AddDownloadBoxSelectionViewModel(
                boxListUseCase(),
                boxDiscoveryUseCase(),
                analyticsStartUseCase())
        })
        // This receives the component's own savedStateHandle. newDownloadUseCase asks
        // singletonCImpl for four values: the download, download settings, system document picker
        // and box repositories.
        viewModels.put(AddDownloadFromIntentViewModel::class.java.name, Provider {
            AddDownloadFromIntentViewModel(
                savedStateHandle,
                newDownloadUseCase(),
                analyticsDownloadUseCase())
        })
        // Worked count for one get(): seven use cases are built with 15 singletonCImpl accessor
        // calls (4 + 2 + 3 + 1 + 2 + 2 + 1). The download, download settings, system document
        // picker, file, file settings and storage repositories are each requested twice, by
        // different use cases. Whether the two requests return the same object depends on
        // singletonCImpl, not on this class.
        viewModels.put(AddDownloadViewModel::class.java.name, Provider {
            AddDownloadViewModel(
                savedStateHandle,
                newDownloadUseCase(),
                downloadConfigurationUseCase(),
                fileSystemUseCase(),
                localFilesUseCase(),
                storageUseCase(),
                filePathUseCase(),
                analyticsDownloadUseCase())
        })
        // securityUseCase wraps a BiometricNoOpRepositoryImpl that it constructs itself, so this
        // view model has no singleton-level dependency apart from the analytics repository.
        viewModels.put(AuthenticationHelpViewModel::class.java.name, Provider {
            AuthenticationHelpViewModel(
                securityUseCase(),
                analyticsSecurityUseCase())
        })
        // authenticationUseCase constructs its own BiometricNoOpRepositoryImpl. This view model
        // and SecurityViewModel therefore do not share that repository through these factories.
        viewModels.put(BioAuthenticationViewModel::class.java.name, Provider {
            BioAuthenticationViewModel(
                savedStateHandle,
                authenticationUseCase(),
                analyticsSecurityUseCase())
        })
        // The BiometricNoOpRepositoryImpl here comes from securityUseCase and is a separate
        // instance from the one in authenticationUseCase.
        viewModels.put(BiometricAuthenticationActivationViewModel::class.java.name, Provider {
            BiometricAuthenticationActivationViewModel(
                savedStateHandle,
                securityUseCase(),
                analyticsSecurityUseCase())
        })
        // boxUseCase wraps only singletonCImpl.boxRepository().
        viewModels.put(BottomBarViewModel::class.java.name, Provider {
            BottomBarViewModel(
                savedStateHandle,
                boxUseCase())
        })
        // boxAuthorizationUseCase gets authenticationRepository and the app's package name string,
        // read through applicationContext(). localBoxSettingsUseCase builds a new
        // ConnectionRepositoryImpl over fbxConfigurationRepository. Both localBoxSettingsUseCase
        // and currentBoxUseCase ask for boxRepository, so one get() requests it twice.
        viewModels.put(BoxAuthorizationViewModel::class.java.name, Provider {
            BoxAuthorizationViewModel(
                savedStateHandle,
                boxAuthorizationUseCase(),
                localBoxSettingsUseCase(),
                currentBoxUseCase(),
                analyticsPairingUseCase(),
                analyticsBoxUseCase())
        })
        // boxStatusUseCase needs four singleton values: the box, authentication and box update
        // repositories, plus requiredPermissions().
        viewModels.put(BoxDiscoveredViewModel::class.java.name, Provider {
            BoxDiscoveredViewModel(
                savedStateHandle,
                boxStatusUseCase(),
                analyticsBoxUseCase())
        })
        // Discovery and local Wi-Fi state reach this view model through two use cases, each
        // wrapping one singleton repository: boxDiscoveryRepository and localWifiRepository.
        viewModels.put(BoxDiscoveryViewModel::class.java.name, Provider {
            BoxDiscoveryViewModel(
                savedStateHandle,
                boxDiscoveryUseCase(),
                localDeviceWifiUseCase(),
                analyticsBoxUseCase())
        })
        // boxRepository is requested three times per get(), through boxListUseCase,
        // boxStatusUseCase and currentBoxUseCase. boxDiscoveryUseCase adds boxDiscoveryRepository.
        viewModels.put(BoxListViewModel::class.java.name, Provider {
            BoxListViewModel(
                savedStateHandle,
                boxListUseCase(),
                boxStatusUseCase(),
                currentBoxUseCase(),
                boxDiscoveryUseCase(),
                analyticsBoxUseCase())
        })
        // Only an analytics use case is passed; there is neither a saved state handle nor a box
        // repository.
        viewModels.put(BoxNotDiscoveredViewModel::class.java.name, Provider {
            BoxNotDiscoveredViewModel(
                analyticsBoxUseCase())
        })
        // localBoxSettingsUseCase and currentBoxUseCase each request boxRepository. The first also
        // builds its own ConnectionRepositoryImpl.
        viewModels.put(BoxSettingsViewModel::class.java.name, Provider {
            BoxSettingsViewModel(
                savedStateHandle,
                localBoxSettingsUseCase(),
                currentBoxUseCase(),
                analyticsBoxUseCase())
        })
        // boxTypeUseCase and boxDiscoveryUseCase both ask singletonCImpl for
        // boxDiscoveryRepository. boxTypeUseCase also takes boxTypeList and
        // appConfigurationRepository.
        viewModels.put(BoxTypeSelectionViewModel::class.java.name, Provider {
            BoxTypeSelectionViewModel(
                savedStateHandle,
                boxTypeUseCase(),
                boxDiscoveryUseCase(),
                analyticsPairingUseCase())
        })
        viewModels.put(BoxUpdateViewModel::class.java.name, Provider {
            BoxUpdateViewModel(
                savedStateHandle,
                boxUpdateUseCase())
        })
        // The argument list here is the same as MoreAppsViewModel's. otherAppsUseCase reads the
        // brand application and box repositories plus brandAppList(), and the analytics use case
        // adds analyticsRepository.
        viewModels.put(BrandAppDownloadViewModel::class.java.name, Provider {
            BrandAppDownloadViewModel(
                savedStateHandle,
                otherAppsUseCase(),
                analyticsBrandApplicationsUseCase())
        })
        // debugUseCase pairs a DebugRepositoryNoOp that it constructs itself with
        // singletonCImpl.boxRepository().
        viewModels.put(DebugViewModel::class.java.name, Provider {
            DebugViewModel(
                savedStateHandle,
                debugUseCase())
        })
        // Only the download analytics use case is passed.
        viewModels.put(DeleteTypePickerViewModel::class.java.name, Provider {
            DeleteTypePickerViewModel(
                analyticsDownloadUseCase())
        })
        // The disk-setup analytics use case is the only argument. UsbAdviceViewModel and
        // UsbModeViewModel are built the same way.
        viewModels.put(DiskAdviceViewModel::class.java.name, Provider {
            DiskAdviceViewModel(
                analyticsDiskSetupUseCase())
        })
        // A saved state handle plus disk-setup analytics. DiskSetupDoneViewModel and
        // PartitionsResultViewModel take the same two arguments.
        viewModels.put(DiskConfirmViewModel::class.java.name, Provider {
            DiskConfirmViewModel(
                savedStateHandle,
                analyticsDiskSetupUseCase())
        })
        // Eight view models here take the handle, onboardingStorageUseCase and
        // analyticsDiskSetupUseCase: DiskDefault, DiskFormatName, DiskFormatProgress,
        // DiskFormatWarning, DownloadDestination, Folders, Partitions and SelectDisk. Each gets
        // its own onboardingStorageUseCase, which makes five singletonCImpl calls.
        viewModels.put(DiskDefaultViewModel::class.java.name, Provider {
            DiskDefaultViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        viewModels.put(DiskFormatNameViewModel::class.java.name, Provider {
            DiskFormatNameViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        viewModels.put(DiskFormatProgressViewModel::class.java.name, Provider {
            DiskFormatProgressViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        viewModels.put(DiskFormatWarningViewModel::class.java.name, Provider {
            DiskFormatWarningViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        viewModels.put(DiskSetupDoneViewModel::class.java.name, Provider {
            DiskSetupDoneViewModel(
                savedStateHandle,
                analyticsDiskSetupUseCase())
        })
        viewModels.put(DownloadDestinationViewModel::class.java.name, Provider {
            DownloadDestinationViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        // downloadsUseCase reads the download and download files repositories. fileReviewUseCase
        // reads reviewRepository.
        viewModels.put(DownloadDetailsViewModel::class.java.name, Provider {
            DownloadDetailsViewModel(
                savedStateHandle,
                downloadsUseCase(),
                analyticsDownloadUseCase(),
                fileReviewUseCase())
        })
        // downloadFilesUseCase wraps only downloadFilesRepository. DownloadDetailsViewModel
        // reaches the same accessor through downloadsUseCase.
        viewModels.put(DownloadFileListViewModel::class.java.name, Provider {
            DownloadFileListViewModel(
                savedStateHandle,
                downloadFilesUseCase(),
                analyticsDownloadUseCase())
        })
        // Only the handle and download analytics; no download repository reaches this view model.
        viewModels.put(DownloadListPageViewModel::class.java.name, Provider {
            DownloadListPageViewModel(
                savedStateHandle,
                analyticsDownloadUseCase())
        })
        // Worked count for one get(): 11 singletonCImpl calls, made up of downloads 2,
        // configuration 2, file system 3, storage 2, analytics 1 and review 1. downloadRepository
        // is asked for by downloadsUseCase and downloadConfigurationUseCase, and storageRepository
        // by fileSystemUseCase and storageUseCase.
        viewModels.put(DownloadListViewModel::class.java.name, Provider {
            DownloadListViewModel(
                savedStateHandle,
                downloadsUseCase(),
                downloadConfigurationUseCase(),
                fileSystemUseCase(),
                storageUseCase(),
                analyticsDownloadUseCase(),
                fileReviewUseCase())
        })
        // Shares downloadsUseCase's dependencies with DownloadDetailsViewModel, but gets its own
        // use case instance.
        viewModels.put(DownloadRatioViewModel::class.java.name, Provider {
            DownloadRatioViewModel(
                savedStateHandle,
                downloadsUseCase(),
                analyticsDownloadUseCase())
        })
        // imageUseCase wraps singletonCImpl.imageManager(). This is the only image dependency in
        // the map.
        viewModels.put(FileActionPickerViewModel::class.java.name, Provider {
            FileActionPickerViewModel(
                savedStateHandle,
                analyticsFileUseCase(),
                imageUseCase())
        })
        // Worked count: fileRepository is requested four times, by fileSystem, filePath,
        // fileOperation and fileDownload. shareLinkRepository is requested three times, by
        // shareLink, fileOperation and fileDownload. shareLinkUseCase also constructs a new
        // ShareRepositoryImpl.
        viewModels.put(FileActionViewModel::class.java.name, Provider {
            FileActionViewModel(
                savedStateHandle,
                fileSystemUseCase(),
                filePathUseCase(),
                shareLinkUseCase(),
                fileOperationUseCase(),
                fileDownloadUseCase())
        })
        // The handle and file analytics only.
        viewModels.put(FileAddActionPickerViewModel::class.java.name, Provider {
            FileAddActionPickerViewModel(
                savedStateHandle,
                analyticsFileUseCase())
        })
        // The six arguments draw on the file, file settings, storage, system configuration, box
        // and analytics repositories. fileRepository, fileSettingsRepository and storageRepository
        // are each requested twice.
        viewModels.put(FileBrowserViewModel::class.java.name, Provider {
            FileBrowserViewModel(
                savedStateHandle,
                filePathUseCase(),
                storageUseCase(),
                currentBoxUseCase(),
                fileSystemUseCase(),
                analyticsFileUseCase())
        })
        // This, FileExtractDialogViewModel and FileInputDialogViewModel take identical arguments.
        // Each one gets a separate FileOperationUseCase over the file task, file and share link
        // repositories.
        viewModels.put(FileDeleteDialogViewModel::class.java.name, Provider {
            FileDeleteDialogViewModel(
                savedStateHandle,
                fileOperationUseCase())
        })
        // The same argument shape as the delete dialog, with its own FileOperationUseCase
        // instance.
        viewModels.put(FileExtractDialogViewModel::class.java.name, Provider {
            FileExtractDialogViewModel(
                savedStateHandle,
                fileOperationUseCase())
        })
        // The same argument shape as the delete and extract dialogs.
        viewModels.put(FileInputDialogViewModel::class.java.name, Provider {
            FileInputDialogViewModel(
                savedStateHandle,
                fileOperationUseCase())
        })
        // playerUseCase uses five singleton repositories and a CastRepositoryImpl that it builds
        // over fbxConfigurationRepository.
        viewModels.put(FileListMusicViewModel::class.java.name, Provider {
            FileListMusicViewModel(
                savedStateHandle,
                playerUseCase())
        })
        // Eight arguments. fileUploadUseCase builds an UploadRepositoryImpl from
        // applicationContext() and fbxConfigurationRepository, so this get() goes through the
        // context check in applicationContext(). fileRepository is asked for by five of the use
        // cases.
        viewModels.put(FileListViewModel::class.java.name, Provider {
            FileListViewModel(
                savedStateHandle,
                fileSystemUseCase(),
                filePathUseCase(),
                shareLinkUseCase(),
                fileOperationUseCase(),
                fileUploadUseCase(),
                imageUseCase(),
                fileReviewUseCase())
        })
        // fileDownloadUseCase and openFileUseCase both request fileDownloadRepository.
        // openFileUseCase also constructs a DebugRepositoryNoOp.
        viewModels.put(FileOpenViewModel::class.java.name, Provider {
            FileOpenViewModel(
                savedStateHandle,
                fileDownloadUseCase(),
                openFileUseCase())
        })
        // filePathUseCase and fileOperationUseCase each request fileRepository. imageUseCase adds
        // imageManager().
        viewModels.put(FileOperationFileListViewModel::class.java.name, Provider {
            FileOperationFileListViewModel(
                savedStateHandle,
                filePathUseCase(),
                fileOperationUseCase(),
                imageUseCase())
        })
        // storageUseCase reads the storage and system configuration repositories.
        viewModels.put(FileOperationStorageListViewModel::class.java.name, Provider {
            FileOperationStorageListViewModel(
                savedStateHandle,
                storageUseCase())
        })
        // Seven arguments. fileTaskRepository is reached twice, through fileOperationUseCase and
        // fileUploadUseCase. storageRepository is also reached twice, through storageUseCase and
        // fileSystemUseCase.
        viewModels.put(FileOperationViewModel::class.java.name, Provider {
            FileOperationViewModel(
                savedStateHandle,
                fileOperationUseCase(),
                storageUseCase(),
                analyticsFileUseCase(),
                fileSystemUseCase(),
                shareLinkUseCase(),
                fileUploadUseCase())
        })
        // No saved state handle. It combines currentBoxUseCase, over boxRepository, with
        // fileOperationUseCase.
        viewModels.put(FileTaskResultViewModel::class.java.name, Provider {
            FileTaskResultViewModel(
                currentBoxUseCase(),
                fileOperationUseCase())
        })
        // The handle and file analytics only.
        viewModels.put(FileTvRecordDrmHelpViewModel::class.java.name, Provider {
            FileTvRecordDrmHelpViewModel(
                savedStateHandle,
                analyticsFileUseCase())
        })
        // fileSystemUseCase and filePathUseCase each request the file and file settings
        // repositories, so each of those is asked for twice.
        viewModels.put(FileTvRecordListViewModel::class.java.name, Provider {
            FileTvRecordListViewModel(
                savedStateHandle,
                fileSystemUseCase(),
                filePathUseCase())
        })
        // Same first two dependencies as AddDownloadBoxSelectionViewModel, without box discovery.
        viewModels.put(FirstLaunchViewModel::class.java.name, Provider {
            FirstLaunchViewModel(
                boxListUseCase(),
                analyticsStartUseCase())
        })
        // One of the eight view models built from the handle, onboardingStorageUseCase and
        // disk-setup analytics.
        viewModels.put(FoldersViewModel::class.java.name, Provider {
            FoldersViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        // imageUseCase reads imageManager(). fileSystemUseCase reads the file, file settings and
        // storage repositories.
        viewModels.put(ImageViewerViewModel::class.java.name, Provider {
            ImageViewerViewModel(
                savedStateHandle,
                imageUseCase(),
                fileSystemUseCase())
        })
        // Only the handle is passed. VpnPasswordEditViewModel is built the same way.
        viewModels.put(InputDialogViewModel::class.java.name, Provider {
            InputDialogViewModel(
                savedStateHandle)
        })
        // systemUseCase needs applicationContext() for its DependenciesRepositoryImpl.
        viewModels.put(LibrariesViewModel::class.java.name, Provider {
            LibrariesViewModel(
                systemUseCase(),
                analyticsMoreUseCase())
        })
        // analyticsPlayerUseCase builds an AnalyticsSettingsRepositoryImpl from
        // applicationContext() on each call, alongside analyticsRepository.
        viewModels.put(MainActivityViewModel::class.java.name, Provider {
            MainActivityViewModel(
                analyticsStartUseCase(),
                analyticsPlayerUseCase())
        })
        // The same arguments as BrandAppDownloadViewModel, each as a new use case instance.
        viewModels.put(MoreAppsViewModel::class.java.name, Provider {
            MoreAppsViewModel(
                savedStateHandle,
                otherAppsUseCase(),
                analyticsBrandApplicationsUseCase())
        })
        // photoSyncUseCase and photoSyncWorkManager come straight from singletonCImpl rather than
        // from a factory here, so their lifetime is decided there. moreUseCase builds a
        // MoreRepositoryImpl, a BugtrackerRepositoryNoOpImpl and a DebugRepositoryNoOp on each
        // call.
        viewModels.put(MoreViewModel::class.java.name, Provider {
            MoreViewModel(
                savedStateHandle,
                moreUseCase(),
                singletonCImpl.photoSyncUseCase(),
                singletonCImpl.photoSyncWorkManager(),
                analyticsMoreUseCase(),
                analyticsPhotoSyncUseCase())
        })
        // playerUseCase brings its own CastRepositoryImpl. fileReviewUseCase and the player
        // analytics use case add the review and analytics repositories.
        viewModels.put(MusicPlayerViewModel::class.java.name, Provider {
            MusicPlayerViewModel(
                savedStateHandle,
                playerUseCase(),
                analyticsPlayerUseCase(),
                fileReviewUseCase())
        })
        // Photo-sync analytics only. That use case asks for three singleton repositories.
        viewModels.put(NetworkUsagePickerViewModel::class.java.name, Provider {
            NetworkUsagePickerViewModel(
                analyticsPhotoSyncUseCase())
        })
        // Five arguments. boxRepository is reached through both onboardingStorageUseCase and
        // currentBoxUseCase, and externalWebPagesUseCase adds a new LinkRepositoryImpl.
        viewModels.put(NoDiskViewModel::class.java.name, Provider {
            NoDiskViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                currentBoxUseCase(),
                externalWebPagesUseCase(),
                analyticsDiskSetupUseCase())
        })
        // OpenVpnConfigViewModel, PptpConfigViewModel and WireguardConfigViewModel share this
        // argument shape. vpnClientUseCase constructs a new VpnClientRepositoryImpl over
        // fbxConfigurationRepository for each one.
        viewModels.put(OpenVpnConfigViewModel::class.java.name, Provider {
            OpenVpnConfigViewModel(
                savedStateHandle,
                vpnClientUseCase(),
                analyticsVpnClientUseCase())
        })
        // Box analytics only.
        viewModels.put(PairingFailedHelpViewModel::class.java.name, Provider {
            PairingFailedHelpViewModel(
                analyticsBoxUseCase())
        })
        // wifiConnectUseCase wraps localWifiRepository.
        viewModels.put(PairingViewModel::class.java.name, Provider {
            PairingViewModel(
                savedStateHandle,
                wifiConnectUseCase())
        })
        // The same argument list as PartitionViewModel. storageUseCase and filePathUseCase
        // together make four singleton calls.
        viewModels.put(PartitionPickerViewModel::class.java.name, Provider {
            PartitionPickerViewModel(
                savedStateHandle,
                storageUseCase(),
                filePathUseCase(),
                analyticsFileUseCase())
        })
        // Identical in shape to PartitionPickerViewModel, with separate use case instances.
        viewModels.put(PartitionViewModel::class.java.name, Provider {
            PartitionViewModel(
                savedStateHandle,
                storageUseCase(),
                filePathUseCase(),
                analyticsFileUseCase())
        })
        // The handle and disk-setup analytics only.
        viewModels.put(PartitionsResultViewModel::class.java.name, Provider {
            PartitionsResultViewModel(
                savedStateHandle,
                analyticsDiskSetupUseCase())
        })
        // Built from the same onboarding storage and disk-setup analytics pair as the other disk
        // screens.
        viewModels.put(PartitionsViewModel::class.java.name, Provider {
            PartitionsViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        // boxDiscoveryUseCase over boxDiscoveryRepository, plus password analytics.
        viewModels.put(PasswordBoxDiscoveryViewModel::class.java.name, Provider {
            PasswordBoxDiscoveryViewModel(
                savedStateHandle,
                boxDiscoveryUseCase(),
                analyticsPasswordUseCase())
        })
        // Password analytics only. The four reset screens that follow also take only this.
        viewModels.put(PasswordHelpViewModel::class.java.name, Provider {
            PasswordHelpViewModel(
                analyticsPasswordUseCase())
        })
        // boxUseCase and passwordUseCase both request boxRepository. passwordUseCase also takes
        // authenticationRepository and requiredPermissions().
        viewModels.put(PasswordResetAuthorizationViewModel::class.java.name, Provider {
            PasswordResetAuthorizationViewModel(
                savedStateHandle,
                boxUseCase(),
                passwordUseCase(),
                analyticsPasswordUseCase())
        })
        viewModels.put(PasswordResetBoxNotDiscoveredViewModel::class.java.name, Provider {
            PasswordResetBoxNotDiscoveredViewModel(
                analyticsPasswordUseCase())
        })
        viewModels.put(PasswordResetConfirmationViewModel::class.java.name, Provider {
            PasswordResetConfirmationViewModel(
                analyticsPasswordUseCase())
        })
        viewModels.put(PasswordResetNotAvailableViewModel::class.java.name, Provider {
            PasswordResetNotAvailableViewModel(
                analyticsPasswordUseCase())
        })
        viewModels.put(PasswordResetViewModel::class.java.name, Provider {
            PasswordResetViewModel(
                analyticsPasswordUseCase())
        })
        // passwordUseCase and currentBoxUseCase each request boxRepository, so it is asked for
        // twice per get().
        viewModels.put(PasswordViewModel::class.java.name, Provider {
            PasswordViewModel(
                savedStateHandle,
                passwordUseCase(),
                currentBoxUseCase(),
                analyticsPasswordUseCase())
        })
        // photoSyncUseCase and photoSyncWorkManager are read from singletonCImpl directly.
        // analyticsPhotoSyncUseCase requests the analytics, photo sync settings and box
        // repositories. filePathUseCase adds the file and file settings repositories.
        viewModels.put(PhotoSyncDestinationViewModel::class.java.name, Provider {
            PhotoSyncDestinationViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                filePathUseCase(),
                singletonCImpl.photoSyncWorkManager(),
                analyticsPhotoSyncUseCase())
        })
        // No handle. singletonCImpl.photoSyncUseCase() plus photo-sync analytics.
        viewModels.put(PhotoSyncPermissionViewModel::class.java.name, Provider {
            PhotoSyncPermissionViewModel(
                singletonCImpl.photoSyncUseCase(),
                analyticsPhotoSyncUseCase())
        })
        // Same singleton pair as MoreViewModel (photoSyncUseCase and photoSyncWorkManager), with
        // the handle and photo-sync analytics.
        viewModels.put(PhotoSyncSettingsViewModel::class.java.name, Provider {
            PhotoSyncSettingsViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                singletonCImpl.photoSyncWorkManager(),
                analyticsPhotoSyncUseCase())
        })
        // The handle, singletonCImpl.photoSyncUseCase() and photo-sync analytics. PhotoSyncVideo,
        // SettingsSyncFolderSelection and SyncFolderSelection take the same three.
        viewModels.put(PhotoSyncStartViewModel::class.java.name, Provider {
            PhotoSyncStartViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                analyticsPhotoSyncUseCase())
        })
        viewModels.put(PhotoSyncVideoViewModel::class.java.name, Provider {
            PhotoSyncVideoViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                analyticsPhotoSyncUseCase())
        })
        // No handle. securityUseCase builds its own BiometricNoOpRepositoryImpl.
        viewModels.put(PinCreationViewModel::class.java.name, Provider {
            PinCreationViewModel(
                securityUseCase(),
                analyticsSecurityUseCase())
        })
        // More analytics only.
        viewModels.put(PopPlayerAdviceViewModel::class.java.name, Provider {
            PopPlayerAdviceViewModel(
                analyticsMoreUseCase())
        })
        // Same construction as OpenVpnConfigViewModel, with its own VpnClientRepositoryImpl.
        viewModels.put(PptpConfigViewModel::class.java.name, Provider {
            PptpConfigViewModel(
                savedStateHandle,
                vpnClientUseCase(),
                analyticsVpnClientUseCase())
        })
        // PreviewFile, PreviewPdf and PreviewText take the same four arguments. In each,
        // fileDownloadRepository is requested twice, through fileDownloadUseCase and
        // openFileUseCase.
        viewModels.put(PreviewFileViewModel::class.java.name, Provider {
            PreviewFileViewModel(
                savedStateHandle,
                fileDownloadUseCase(),
                openFileUseCase(),
                analyticsFileUseCase())
        })
        viewModels.put(PreviewPdfViewModel::class.java.name, Provider {
            PreviewPdfViewModel(
                savedStateHandle,
                fileDownloadUseCase(),
                openFileUseCase(),
                analyticsFileUseCase())
        })
        viewModels.put(PreviewTextViewModel::class.java.name, Provider {
            PreviewTextViewModel(
                savedStateHandle,
                fileDownloadUseCase(),
                openFileUseCase(),
                analyticsFileUseCase())
        })
        // Raid analytics only, like RaidFormatNameViewModel.
        viewModels.put(RaidAdviceViewModel::class.java.name, Provider {
            RaidAdviceViewModel(
                analyticsRaidUseCase())
        })
        // raidUseCase wraps raidRepository alone. RaidListViewModel is built with the same three
        // arguments.
        viewModels.put(RaidDetailsViewModel::class.java.name, Provider {
            RaidDetailsViewModel(
                savedStateHandle,
                raidUseCase(),
                analyticsRaidUseCase())
        })
        viewModels.put(RaidFormatNameViewModel::class.java.name, Provider {
            RaidFormatNameViewModel(
                analyticsRaidUseCase())
        })
        // onboardingRaidUseCase reads the storage and raid repositories. RaidSelectDisk and
        // RaidSingleDisk also receive it together with the handle.
        viewModels.put(RaidFormatProgressViewModel::class.java.name, Provider {
            RaidFormatProgressViewModel(
                savedStateHandle,
                onboardingRaidUseCase(),
                analyticsRaidUseCase())
        })
        viewModels.put(RaidFormatWarningViewModel::class.java.name, Provider {
            RaidFormatWarningViewModel(
                savedStateHandle,
                analyticsRaidUseCase())
        })
        viewModels.put(RaidListViewModel::class.java.name, Provider {
            RaidListViewModel(
                savedStateHandle,
                raidUseCase(),
                analyticsRaidUseCase())
        })
        viewModels.put(RaidSelectDiskViewModel::class.java.name, Provider {
            RaidSelectDiskViewModel(
                savedStateHandle,
                onboardingRaidUseCase(),
                analyticsRaidUseCase())
        })
        viewModels.put(RaidSingleDiskViewModel::class.java.name, Provider {
            RaidSingleDiskViewModel(
                savedStateHandle,
                onboardingRaidUseCase(),
                analyticsRaidUseCase())
        })
        // No handle, unlike the other view models that take onboardingRaidUseCase.
        viewModels.put(RaidTypeViewModel::class.java.name, Provider {
            RaidTypeViewModel(
                onboardingRaidUseCase(),
                analyticsRaidUseCase())
        })
        // wifiConnectUseCase and pairing analytics. Pairing analytics wraps only
        // analyticsRepository.
        viewModels.put(ScanWifiViewModel::class.java.name, Provider {
            ScanWifiViewModel(
                savedStateHandle,
                wifiConnectUseCase(),
                analyticsPairingUseCase())
        })
        // The same two arguments as PinCreationViewModel.
        viewModels.put(SecuritySettingsViewModel::class.java.name, Provider {
            SecuritySettingsViewModel(
                securityUseCase(),
                analyticsSecurityUseCase())
        })
        // authenticationUseCase is the only argument, with its own BiometricNoOpRepositoryImpl.
        viewModels.put(SecurityViewModel::class.java.name, Provider {
            SecurityViewModel(
                authenticationUseCase())
        })
        // Another of the eight disk screens built from onboardingStorageUseCase.
        viewModels.put(SelectDiskViewModel::class.java.name, Provider {
            SelectDiskViewModel(
                savedStateHandle,
                onboardingStorageUseCase(),
                analyticsDiskSetupUseCase())
        })
        viewModels.put(SettingsSyncFolderSelectionViewModel::class.java.name, Provider {
            SettingsSyncFolderSelectionViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                analyticsPhotoSyncUseCase())
        })
        // Share analytics only, as in ShareLinkActionsViewModel.
        viewModels.put(ShareAdviceViewModel::class.java.name, Provider {
            ShareAdviceViewModel(
                analyticsShareUseCase())
        })
        // shareIntentUseCase constructs a ShareRepositoryImpl. systemServicesUseCase wraps
        // systemServicesRepository.
        viewModels.put(ShareDialogConfirmViewModel::class.java.name, Provider {
            ShareDialogConfirmViewModel(
                savedStateHandle,
                shareIntentUseCase(),
                systemServicesUseCase(),
                analyticsShareUseCase(),
                fileReviewUseCase())
        })
        viewModels.put(ShareDialogViewModel::class.java.name, Provider {
            ShareDialogViewModel(
                savedStateHandle,
                shareLinkUseCase(),
                analyticsShareUseCase())
        })
        // shareLinkUseCase and shareIntentUseCase each construct their own ShareRepositoryImpl, so
        // one get() makes two separate ShareRepositoryImpl objects.
        viewModels.put(ShareLinkActionViewModel::class.java.name, Provider {
            ShareLinkActionViewModel(
                savedStateHandle,
                shareLinkUseCase(),
                systemServicesUseCase(),
                shareIntentUseCase())
        })
        viewModels.put(ShareLinkActionsViewModel::class.java.name, Provider {
            ShareLinkActionsViewModel(
                analyticsShareUseCase())
        })
        // Five arguments. shareLinkUseCase builds a ShareRepositoryImpl, filePathUseCase requests
        // the file and file settings repositories, and imageUseCase reads imageManager().
        viewModels.put(ShareLinkViewModel::class.java.name, Provider {
            ShareLinkViewModel(
                savedStateHandle,
                shareLinkUseCase(),
                filePathUseCase(),
                imageUseCase(),
                analyticsShareUseCase())
        })
        // Only the application analytics use case, over analyticsRepository.
        viewModels.put(SplashViewModel::class.java.name, Provider {
            SplashViewModel(
                analyticsApplicationUseCase())
        })
        // boxRepository is requested three times, by boxStatusUseCase, boxInfoUseCase and
        // onboardingStorageUseCase. bugtrackingUseCase builds a BugtrackerRepositoryNoOpImpl, and
        // boxInfoUseCase builds a BoxNameRepositoryImpl.
        viewModels.put(StartupRouterViewModel::class.java.name, Provider {
            StartupRouterViewModel(
                savedStateHandle,
                boxStatusUseCase(),
                boxInfoUseCase(),
                onboardingStorageUseCase(),
                analyticsBoxUseCase(),
                bugtrackingUseCase())
        })
        viewModels.put(SyncFolderSelectionViewModel::class.java.name, Provider {
            SyncFolderSelectionViewModel(
                savedStateHandle,
                singletonCImpl.photoSyncUseCase(),
                analyticsPhotoSyncUseCase())
        })
        // Two analytics use cases, pairing and box, both over analyticsRepository.
        // externalWebPagesUseCase adds a new LinkRepositoryImpl.
        viewModels.put(UnsupportedBoxInfoViewModel::class.java.name, Provider {
            UnsupportedBoxInfoViewModel(
                savedStateHandle,
                externalWebPagesUseCase(),
                analyticsPairingUseCase(),
                analyticsBoxUseCase())
        })
        viewModels.put(UsbAdviceViewModel::class.java.name, Provider {
            UsbAdviceViewModel(
                analyticsDiskSetupUseCase())
        })
        viewModels.put(UsbModeViewModel::class.java.name, Provider {
            UsbModeViewModel(
                analyticsDiskSetupUseCase())
        })
        // Six arguments. playerUseCase and openFileUseCase both request openFileRepository and
        // fileDownloadRepository, and systemServicesUseCase adds systemServicesRepository.
        viewModels.put(VideoPlayerViewModel::class.java.name, Provider {
            VideoPlayerViewModel(
                savedStateHandle,
                playerUseCase(),
                openFileUseCase(),
                systemServicesUseCase(),
                analyticsPlayerUseCase(),
                fileReviewUseCase())
        })
        // The handle and VPN analytics only.
        viewModels.put(VpnClientAdviceViewModel::class.java.name, Provider {
            VpnClientAdviceViewModel(
                savedStateHandle,
                analyticsVpnClientUseCase())
        })
        // vpnClientUseCase builds a VpnClientRepositoryImpl and also reads
        // systemDocumentPickerRepository.
        viewModels.put(VpnClientHomeViewModel::class.java.name, Provider {
            VpnClientHomeViewModel(
                savedStateHandle,
                vpnClientUseCase(),
                analyticsVpnClientUseCase())
        })
        viewModels.put(VpnClientTypePickerViewModel::class.java.name, Provider {
            VpnClientTypePickerViewModel(
                analyticsVpnClientUseCase())
        })
        viewModels.put(VpnPasswordEditViewModel::class.java.name, Provider {
            VpnPasswordEditViewModel(
                savedStateHandle)
        })
        // No handle. Local Wi-Fi state plus box analytics.
        viewModels.put(WifiActivationViewModel::class.java.name, Provider {
            WifiActivationViewModel(
                localDeviceWifiUseCase(),
                analyticsBoxUseCase())
        })
        // boxTypeHandler() builds a new BoxTypeUseCase inside a new BoxTypeHandler, so this view
        // model and WifiHelpConnectViewModel never share a handler.
        viewModels.put(WifiHelpBoxConfirmationViewModel::class.java.name, Provider {
            WifiHelpBoxConfirmationViewModel(
                savedStateHandle,
                analyticsPairingUseCase(),
                boxTypeHandler())
        })
        // The handle and pairing analytics only.
        viewModels.put(WifiHelpBoxScreenConfirmationViewModel::class.java.name, Provider {
            WifiHelpBoxScreenConfirmationViewModel(
                savedStateHandle,
                analyticsPairingUseCase())
        })
        // customerAccountUseCase builds its three repositories with no arguments. boxTypeHandler()
        // adds boxDiscoveryRepository, boxTypeList and appConfigurationRepository through
        // BoxTypeUseCase.
        viewModels.put(WifiHelpConnectViewModel::class.java.name, Provider {
            WifiHelpConnectViewModel(
                savedStateHandle,
                customerAccountUseCase(),
                analyticsPairingUseCase(),
                boxTypeHandler())
        })
        // Same construction as the other two VPN configuration view models.
        viewModels.put(WireguardConfigViewModel::class.java.name, Provider {
            WireguardConfigViewModel(
                savedStateHandle,
                vpnClientUseCase(),
                analyticsVpnClientUseCase())
        })
        // build() is where a duplicate key is rejected. LazyClassKeyMap.of exposes the
        // string-keyed map under Class keys by matching class names. The whole table and its
        // providers are rebuilt on each call of this method, but no view model is constructed
        // until get() is called.
        return LazyClassKeyMap.of(viewModels.build())
    }

    /**
     * No view model here takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * Used by analyticsPlayerUseCase, boxAuthorizationUseCase, fileUploadUseCase and
     * systemUseCase. The context comes from the singleton's applicationContextModule and is
     * checked for null before any repository constructor or packageName read receives it.
     */
    private fun applicationContext(): Context {
        val applicationContext: Context = singletonCImpl.applicationContextModule.applicationContext
        Preconditions.checkNotNullFromProvides(applicationContext)
        return applicationContext
    }

    /**
     * Most analytics factories below wrap only analyticsRepository. The exceptions are
     * analyticsPhotoSyncUseCase, analyticsPlayerUseCase and analyticsStartUseCase, which take
     * extra sources.
     */
    private fun analyticsApplicationUseCase(): AnalyticsApplicationUseCase = AnalyticsApplicationUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsBoxUseCase(): AnalyticsBoxUseCase = AnalyticsBoxUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsBrandApplicationsUseCase(): AnalyticsBrandApplicationsUseCase = AnalyticsBrandApplicationsUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsDiskSetupUseCase(): AnalyticsDiskSetupUseCase = AnalyticsDiskSetupUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsDownloadUseCase(): AnalyticsDownloadUseCase = AnalyticsDownloadUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsFileUseCase(): AnalyticsFileUseCase = AnalyticsFileUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsMoreUseCase(): AnalyticsMoreUseCase = AnalyticsMoreUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsPairingUseCase(): AnalyticsPairingUseCase = AnalyticsPairingUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsPasswordUseCase(): AnalyticsPasswordUseCase = AnalyticsPasswordUseCase(
        singletonCImpl.analyticsRepository())

    /**
     * Needs three singleton repositories: analytics, photo sync settings and box.
     */
    private fun analyticsPhotoSyncUseCase(): AnalyticsPhotoSyncUseCase = AnalyticsPhotoSyncUseCase(
        singletonCImpl.analyticsRepository(),
        singletonCImpl.photoSyncSettingsRepository(),
        singletonCImpl.boxRepository())

    /**
     * The only analytics factory that builds a repository itself, and it needs the application
     * context to do so.
     */
    private fun analyticsPlayerUseCase(): AnalyticsPlayerUseCase = AnalyticsPlayerUseCase(
        singletonCImpl.analyticsRepository(),
        AnalyticsSettingsRepositoryImpl(applicationContext()))

    private fun analyticsRaidUseCase(): AnalyticsRaidUseCase = AnalyticsRaidUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsSecurityUseCase(): AnalyticsSecurityUseCase = AnalyticsSecurityUseCase(
        singletonCImpl.analyticsRepository())

    private fun analyticsShareUseCase(): AnalyticsShareUseCase = AnalyticsShareUseCase(
        singletonCImpl.analyticsRepository())

    /**
     * Adds systemServicesRepository to the analytics repository.
     */
    private fun analyticsStartUseCase(): AnalyticsStartUseCase = AnalyticsStartUseCase(
        singletonCImpl.analyticsRepository(),
        singletonCImpl.systemServicesRepository())

    private fun analyticsVpnClientUseCase(): AnalyticsVpnClientUseCase = AnalyticsVpnClientUseCase(
        singletonCImpl.analyticsRepository())

    /**
     * The repository is constructed here on each call, with no singleton input.
     */
    private fun authenticationUseCase(): AuthenticationUseCase = AuthenticationUseCase(
        BiometricNoOpRepositoryImpl())

    /**
     * The second argument is the app's package name string, read from the checked application
     * context.
     */
    private fun boxAuthorizationUseCase(): BoxAuthorizationUseCase = BoxAuthorizationUseCase(
        singletonCImpl.authenticationRepository(),
        applicationContext().packageName)

    private fun boxDiscoveryUseCase(): BoxDiscoveryUseCase = BoxDiscoveryUseCase(
        singletonCImpl.boxDiscoveryRepository())

    /**
     * BoxNameRepositoryImpl is built here over fbxConfigurationRepository and sits beside
     * boxRepository.
     */
    private fun boxInfoUseCase(): BoxInfoUseCase = BoxInfoUseCase(
        singletonCImpl.boxRepository(),
        BoxNameRepositoryImpl(singletonCImpl.fbxConfigurationRepository()))

    /**
     * boxTypeList() is passed as a list value from the singleton, not as a repository.
     */
    private fun boxListUseCase(): BoxListUseCase = BoxListUseCase(
        singletonCImpl.boxRepository(),
        singletonCImpl.boxTypeList())

    /**
     * The four inputs come from singletonCImpl, including requiredPermissions(), which
     * passwordUseCase also takes.
     */
    private fun boxStatusUseCase(): BoxStatusUseCase = BoxStatusUseCase(
        singletonCImpl.boxRepository(),
        singletonCImpl.authenticationRepository(),
        singletonCImpl.boxUpdateRepository(),
        singletonCImpl.requiredPermissions())

    /**
     * Each call builds a fresh BoxTypeUseCase too, so a handler never reuses the use case of
     * another handler.
     */
    private fun boxTypeHandler(): BoxTypeHandler = BoxTypeHandler(boxTypeUseCase())

    /**
     * Shares boxDiscoveryRepository with boxDiscoveryUseCase and boxTypeList with boxListUseCase.
     */
    private fun boxTypeUseCase(): BoxTypeUseCase = BoxTypeUseCase(
        singletonCImpl.boxDiscoveryRepository(),
        singletonCImpl.boxTypeList(),
        singletonCImpl.appConfigurationRepository())

    private fun boxUpdateUseCase(): BoxUpdateUseCase = BoxUpdateUseCase(
        singletonCImpl.boxUpdateRepository(),
        singletonCImpl.boxDiscoveryRepository(),
        singletonCImpl.boxRepository(),
        singletonCImpl.boxUpdateRepository())

    private fun boxUseCase(): BoxUseCase = BoxUseCase(singletonCImpl.boxRepository())

    private fun bugtrackingUseCase(): BugtrackingUseCase = BugtrackingUseCase(
        BugtrackerRepositoryNoOpImpl())

    /**
     * Same single input as boxUseCase, but a different use case type.
     */
    private fun currentBoxUseCase(): CurrentBoxUseCase = CurrentBoxUseCase(
        singletonCImpl.boxRepository())

    /**
     * None of the three repositories takes arguments, so this use case has no link to the
     * singleton component.
     */
    private fun customerAccountUseCase(): CustomerAccountUseCase = CustomerAccountUseCase(
        CustomerAccountLinkRepositoryImpl(),
        JsonRepositoryImpl(),
        CustomTabBrowsingIntentRepository())

    /**
     * The debug repository is constructed per call. boxRepository comes from the singleton.
     */
    private fun debugUseCase(): DebugUseCase = DebugUseCase(
        DebugRepositoryNoOp(),
        singletonCImpl.boxRepository())

    /**
     * Together with newDownloadUseCase, this is built over the download and download settings
     * repository pair.
     */
    private fun downloadConfigurationUseCase(): DownloadConfigurationUseCase = DownloadConfigurationUseCase(
        singletonCImpl.downloadRepository(),
        singletonCImpl.downloadSettingsRepository())

    private fun downloadFilesUseCase(): DownloadFilesUseCase = DownloadFilesUseCase(
        singletonCImpl.downloadFilesRepository())

    /**
     * Shares downloadRepository with downloadConfigurationUseCase and downloadFilesRepository with
     * downloadFilesUseCase.
     */
    private fun downloadsUseCase(): DownloadsUseCase = DownloadsUseCase(
        singletonCImpl.downloadRepository(),
        singletonCImpl.downloadFilesRepository())

    private fun externalWebPagesUseCase(): ExternalWebPagesUseCase = ExternalWebPagesUseCase(
        LinkRepositoryImpl())

    /**
     * Four singleton repositories. fileDownloadRepository is also reached by openFileUseCase and
     * playerUseCase.
     */
    private fun fileDownloadUseCase(): FileDownloadUseCase = FileDownloadUseCase(
        singletonCImpl.fileDownloadRepository(),
        singletonCImpl.shareLinkRepository(),
        singletonCImpl.systemServicesRepository(),
        singletonCImpl.fileRepository())

    /**
     * fileTaskRepository is shared by name with fileUploadUseCase. shareLinkRepository is shared
     * by name with shareLinkUseCase and fileDownloadUseCase.
     */
    private fun fileOperationUseCase(): FileOperationUseCase = FileOperationUseCase(
        singletonCImpl.fileTaskRepository(),
        singletonCImpl.fileRepository(),
        singletonCImpl.shareLinkRepository())

    /**
     * The file and file settings pair also appears in fileSystemUseCase and playerUseCase.
     */
    private fun filePathUseCase(): FilePathUseCase = FilePathUseCase(
        singletonCImpl.fileRepository(),
        singletonCImpl.fileSettingsRepository())

    private fun fileReviewUseCase(): FileReviewUseCase = FileReviewUseCase(
        singletonCImpl.reviewRepository())

    /**
     * Adds storageRepository to the file and file settings pair.
     */
    private fun fileSystemUseCase(): FileSystemUseCase = FileSystemUseCase(
        singletonCImpl.fileRepository(),
        singletonCImpl.fileSettingsRepository(),
        singletonCImpl.storageRepository())

    /**
     * UploadRepositoryImpl is built here from the application context and
     * fbxConfigurationRepository, so each upload use case gets its own.
     */
    private fun fileUploadUseCase(): FileUploadUseCase = FileUploadUseCase(
        UploadRepositoryImpl(applicationContext(), singletonCImpl.fbxConfigurationRepository()),
        singletonCImpl.fileTaskRepository(),
        singletonCImpl.fileRepository())

    /**
     * Depends only on imageManager(), not on a repository.
     */
    private fun imageUseCase(): ImageUseCase = ImageUseCase(singletonCImpl.imageManager())

    /**
     * ConnectionRepositoryImpl is constructed here over fbxConfigurationRepository.
     */
    private fun localBoxSettingsUseCase(): LocalBoxSettingsUseCase = LocalBoxSettingsUseCase(
        singletonCImpl.boxRepository(),
        ConnectionRepositoryImpl(singletonCImpl.fbxConfigurationRepository()))

    /**
     * localWifiRepository is also the only input of wifiConnectUseCase.
     */
    private fun localDeviceWifiUseCase(): LocalDeviceWifiUseCase = LocalDeviceWifiUseCase(
        singletonCImpl.localWifiRepository())

    /**
     * systemDocumentPickerRepository is also used by newDownloadUseCase and vpnClientUseCase.
     */
    private fun localFilesUseCase(): LocalFilesUseCase = LocalFilesUseCase(
        singletonCImpl.systemDocumentPickerRepository())

    /**
     * Six inputs. MoreRepositoryImpl is built from two configuration repositories, and the bug
     * tracker and debug repositories are constructed here.
     */
    private fun moreUseCase(): MoreUseCase = MoreUseCase(
        singletonCImpl.boxRepository(),
        MoreRepositoryImpl(singletonCImpl.fbxConfigurationRepository(), singletonCImpl.appConfigurationRepository()),
        BugtrackerRepositoryNoOpImpl(),
        singletonCImpl.photoSyncSettingsRepository(),
        singletonCImpl.brandApplicationRepository(),
        DebugRepositoryNoOp())

    /**
     * Four singleton repositories, the most of any download use case here.
     */
    private fun newDownloadUseCase(): NewDownloadUseCase = NewDownloadUseCase(
        singletonCImpl.downloadRepository(),
        singletonCImpl.downloadSettingsRepository(),
        singletonCImpl.systemDocumentPickerRepository(),
        singletonCImpl.boxRepository())

    /**
     * storageRepository is also read by storageUseCase, fileSystemUseCase and
     * onboardingStorageUseCase.
     */
    private fun onboardingRaidUseCase(): OnboardingRaidUseCase = OnboardingRaidUseCase(
        singletonCImpl.storageRepository(),
        singletonCImpl.raidRepository())

    /**
     * Five singleton repositories, including boxRepository and downloadRepository.
     */
    private fun onboardingStorageUseCase(): OnboardingStorageUseCase = OnboardingStorageUseCase(
        singletonCImpl.storageRepository(),
        singletonCImpl.systemConfigurationRepository(),
        singletonCImpl.downloadRepository(),
        singletonCImpl.fileRepository(),
        singletonCImpl.boxRepository())

    /**
     * The debug repository is constructed here. The other two come from singletonCImpl.
     */
    private fun openFileUseCase(): OpenFileUseCase = OpenFileUseCase(
        singletonCImpl.openFileRepository(),
        singletonCImpl.fileDownloadRepository(),
        DebugRepositoryNoOp())

    /**
     * brandAppList() is passed as a value beside two repositories.
     */
    private fun otherAppsUseCase(): OtherAppsUseCase = OtherAppsUseCase(
        singletonCImpl.brandApplicationRepository(),
        singletonCImpl.boxRepository(),
        singletonCImpl.brandAppList())

    /**
     * Shares authenticationRepository with boxStatusUseCase and boxAuthorizationUseCase.
     */
    private fun passwordUseCase(): PasswordUseCase = PasswordUseCase(
        singletonCImpl.authenticationRepository(),
        singletonCImpl.requiredPermissions(),
        singletonCImpl.boxRepository())

    /**
     * Six inputs. CastRepositoryImpl is built here over fbxConfigurationRepository, and the rest
     * come from the singleton.
     */
    private fun playerUseCase(): PlayerUseCase = PlayerUseCase(
        singletonCImpl.fileRepository(),
        singletonCImpl.fileDownloadRepository(),
        singletonCImpl.shareLinkRepository(),
        CastRepositoryImpl(singletonCImpl.fbxConfigurationRepository()),
        singletonCImpl.fileSettingsRepository(),
        singletonCImpl.openFileRepository())

    /**
     * Wraps only raidRepository, which onboardingRaidUseCase also reads.
     */
    private fun raidUseCase(): RaidUseCase = RaidUseCase(singletonCImpl.raidRepository())

    /**
     * Built like authenticationUseCase, over its own BiometricNoOpRepositoryImpl.
     */
    private fun securityUseCase(): SecurityUseCase = SecurityUseCase(BiometricNoOpRepositoryImpl())

    /**
     * ShareRepositoryImpl takes no arguments and is new per call.
     */
    private fun shareIntentUseCase(): ShareIntentUseCase = ShareIntentUseCase(ShareRepositoryImpl())

    /**
     * A second ShareRepositoryImpl is built here, separate from shareIntentUseCase's.
     */
    private fun shareLinkUseCase(): ShareLinkUseCase = ShareLinkUseCase(
        singletonCImpl.shareLinkRepository(),
        ShareRepositoryImpl())

    /**
     * Reads the storage and system configuration repositories.
     */
    private fun storageUseCase(): StorageUseCase = StorageUseCase(
        singletonCImpl.storageRepository(),
        singletonCImpl.systemConfigurationRepository())

    /**
     * Wraps systemServicesRepository, which analyticsStartUseCase and fileDownloadUseCase also
     * read.
     */
    private fun systemServicesUseCase(): SystemServicesUseCase = SystemServicesUseCase(
        singletonCImpl.systemServicesRepository())

    /**
     * DependenciesRepositoryImpl is built here from the checked application context.
     */
    private fun systemUseCase(): SystemUseCase = SystemUseCase(
        DependenciesRepositoryImpl(applicationContext()))

    /**
     * VpnClientRepositoryImpl is constructed over fbxConfigurationRepository on each call.
     */
    private fun vpnClientUseCase(): VpnClientUseCase = VpnClientUseCase(
        VpnClientRepositoryImpl(singletonCImpl.fbxConfigurationRepository()),
        singletonCImpl.systemDocumentPickerRepository())

    /**
     * Wraps localWifiRepository, the same accessor localDeviceWifiUseCase calls.
     */
    private fun wifiConnectUseCase(): WifiConnectUseCase = WifiConnectUseCase(
        singletonCImpl.localWifiRepository())
}
