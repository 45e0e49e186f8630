/*
 * Gathers the injection methods of every injectable fragment and dialog fragment in the app into
 * one fragment-level Hilt component. The component is built from the builder that ActivityC hands
 * out, so fragment bindings can also draw on the activity, retained and singleton levels above it.
 * Each listed injector adds one injection method for its fragment type. The lone
 * DefaultViewModelFactories.FragmentEntryPoint gives fragments the same Hilt-aware ViewModel
 * factory that activities get.
 */
package fr.evlevel.download;

import common.presentation.boxlist.list.ui.BoxListFragment_GeneratedInjector;
import common.presentation.boxlist.settings.ui.BoxSettingsDialogFragment_GeneratedInjector;
import common.presentation.installapp.ui.BrandAppDownloadFragment_GeneratedInjector;
import common.presentation.more.apps.ui.MoreAppsFragment_GeneratedInjector;
import common.presentation.more.security.bio.ui.BiometricAuthenticationActivationFragment_GeneratedInjector;
import common.presentation.more.security.help.ui.AuthenticationHelpFragment_GeneratedInjector;
import common.presentation.more.security.pin.ui.PinCreationFragment_GeneratedInjector;
import common.presentation.more.security.settings.ui.SecuritySettingsFragment_GeneratedInjector;
import common.presentation.pairing.authorization.ui.BoxAuthorizationFragment_GeneratedInjector;
import common.presentation.pairing.boxdiscovery.discovered.ui.BoxDiscoveredFragment_GeneratedInjector;
import common.presentation.pairing.boxdiscovery.discovery.ui.BoxDiscoveryFragment_GeneratedInjector;
import common.presentation.pairing.boxdiscovery.notdiscovered.ui.BoxNotDiscoveredFragment_GeneratedInjector;
import common.presentation.pairing.boxtype.ui.BoxTypeSelectionFragment_GeneratedInjector;
import common.presentation.pairing.error.ui.PairingFailedHelpFragment_GeneratedInjector;
import common.presentation.pairing.help.wifi.boxscreen.ui.WifiHelpBoxScreenConfirmationFragment_GeneratedInjector;
import common.presentation.pairing.help.wifi.confirm.ui.WifiHelpBoxConfirmationFragment_GeneratedInjector;
import common.presentation.pairing.help.wifi.connect.ui.WifiHelpConnectFragment_GeneratedInjector;
import common.presentation.pairing.help.wifi.scan.ui.ScanWifiFragment_GeneratedInjector;
import common.presentation.pairing.password.authorization.ui.PasswordResetAuthorizationFragment_GeneratedInjector;
import common.presentation.pairing.password.discovery.ui.PasswordBoxDiscoveryFragment_GeneratedInjector;
import common.presentation.pairing.password.help.ui.PasswordHelpFragment_GeneratedInjector;
import common.presentation.pairing.password.notfound.ui.PasswordResetBoxNotDiscoveredFragment_GeneratedInjector;
import common.presentation.pairing.password.prompt.ui.PasswordFragment_GeneratedInjector;
import common.presentation.pairing.password.reset.ui.PasswordResetFragment_GeneratedInjector;
import common.presentation.pairing.password.resetconfirmation.ui.PasswordResetConfirmationFragment_GeneratedInjector;
import common.presentation.pairing.password.resetnotavailable.ui.PasswordResetNotAvailableFragment_GeneratedInjector;
import common.presentation.pairing.specialcases.ui.UnsupportedBoxInfoFragment_GeneratedInjector;
import common.presentation.pairing.wifiactivation.ui.WifiActivationFragment_GeneratedInjector;
import common.presentation.start.auth.ui.BioAuthenticationFragment_GeneratedInjector;
import common.presentation.update.auto.ui.BoxUpdateFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import downloadapp.presentation.download.add.ui.AddDownloadFragment_GeneratedInjector;
import downloadapp.presentation.download.common.ui.DeleteTypePicker_GeneratedInjector;
import downloadapp.presentation.download.details.ui.DownloadDetailsFragment_GeneratedInjector;
import downloadapp.presentation.download.external.common.ui.AddDownloadFromIntentFragment_GeneratedInjector;
import downloadapp.presentation.download.external.selectbox.ui.AddDownloadBoxSelectionFragment_GeneratedInjector;
import downloadapp.presentation.download.file.ui.DownloadFileListFragment_GeneratedInjector;
import downloadapp.presentation.download.list.ui.DownloadListFragment_GeneratedInjector;
import downloadapp.presentation.download.list.ui.DownloadListPageFragment_GeneratedInjector;
import downloadapp.presentation.download.ratio.ui.DownloadRatioFragment_GeneratedInjector;
import downloadapp.presentation.file.list.browser.ui.FileBrowserFragment_GeneratedInjector;
import downloadapp.presentation.file.list.common.ui.FileListFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.delete.ui.FileDeleteDialogFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.extract.ui.FileExtractDialogFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.input.createfolder.ui.FileCreateFolderDialogFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.input.rename.ui.FileRenameDialogFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.share.choice.ui.ShareDialogFragment_GeneratedInjector;
import downloadapp.presentation.file.list.dialog.share.confirm.ui.ShareDialogConfirmFragment_GeneratedInjector;
import downloadapp.presentation.file.list.operation.ui.FileOperationFileListFragment_GeneratedInjector;
import downloadapp.presentation.file.list.operation.ui.FileOperationFragment_GeneratedInjector;
import downloadapp.presentation.file.list.operation.ui.FileOperationPartitionListFragment_GeneratedInjector;
import downloadapp.presentation.file.list.partition.ui.PartitionRootFragment_GeneratedInjector;
import downloadapp.presentation.file.list.tv.drm.ui.FileTvRecordDrmHelpFragment_GeneratedInjector;
import downloadapp.presentation.file.list.tv.list.ui.FileTvRecordListFragment_GeneratedInjector;
import downloadapp.presentation.file.open.audio.player.ui.MusicPlayerFragment_GeneratedInjector;
import downloadapp.presentation.file.open.image.ui.ImageViewerFragment_GeneratedInjector;
import downloadapp.presentation.file.open.preview.other.ui.PreviewFileFragment_GeneratedInjector;
import downloadapp.presentation.file.open.preview.pdf.ui.PreviewPdfFragment_GeneratedInjector;
import downloadapp.presentation.file.open.preview.text.ui.PreviewTextFragment_GeneratedInjector;
import downloadapp.presentation.file.picker.action.ui.FileActionPickerFragment_GeneratedInjector;
import downloadapp.presentation.file.picker.add.ui.FileAddActionPickerFragment_GeneratedInjector;
import downloadapp.presentation.file.picker.partition.ui.PartitionPickerFragment_GeneratedInjector;
import downloadapp.presentation.main.ui.BottomBarFragment_GeneratedInjector;
import downloadapp.presentation.more.about.ui.AboutFragment_GeneratedInjector;
import downloadapp.presentation.more.debug.ui.DebugFragment_GeneratedInjector;
import downloadapp.presentation.more.libraries.ui.LibrariesFragment_GeneratedInjector;
import downloadapp.presentation.more.list.ui.MoreHomeFragment_GeneratedInjector;
import downloadapp.presentation.more.tutorial.ui.PopPlayerAdviceFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.advice.ui.DiskAdviceFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.confirm.ui.DiskConfirmFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.diskdefault.ui.DiskDefaultFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.done.ui.DiskSetupDoneFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.format.name.ui.DiskFormatNameFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.format.progress.ui.DiskFormatProgressFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.format.warning.ui.DiskFormatWarningFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.select.ui.SelectDiskFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.disk.usbmode.ui.UsbModeFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.download.ui.DownloadDestinationFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.folders.ui.FoldersFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.nodisk.ui.NoDiskFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.partitions.mount.ui.PartitionsFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.partitions.result.ui.PartitionsResultFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.advice.ui.RaidAdviceFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.configure.selectdisk.ui.RaidSelectDiskFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.configure.singledisk.ui.RaidSingleDiskFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.format.name.ui.RaidFormatNameFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.format.progress.ui.RaidFormatProgressFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.format.warning.ui.RaidFormatWarningFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.raid.type.ui.RaidTypeFragment_GeneratedInjector;
import downloadapp.presentation.onboarding.usbadvice.ui.UsbAdviceFragment_GeneratedInjector;
import downloadapp.presentation.open.other.openwith.ui.FileOpenFragment_GeneratedInjector;
import downloadapp.presentation.open.video.player.ui.VideoPlayerFragment_GeneratedInjector;
import downloadapp.presentation.photosync.folder.ui.SettingsSyncFolderSelectionFragment_GeneratedInjector;
import downloadapp.presentation.photosync.onboarding.destination.ui.PhotoSyncDestinationFragment_GeneratedInjector;
import downloadapp.presentation.photosync.onboarding.folder.ui.SyncFolderSelectionFragment_GeneratedInjector;
import downloadapp.presentation.photosync.onboarding.permission.ui.PhotoSyncPermissionFragment_GeneratedInjector;
import downloadapp.presentation.photosync.onboarding.start.ui.PhotoSyncStartFragment_GeneratedInjector;
import downloadapp.presentation.photosync.onboarding.video.ui.PhotoSyncVideoFragment_GeneratedInjector;
import downloadapp.presentation.photosync.permission.ui.SettingsPhotoSyncPermissionFragment_GeneratedInjector;
import downloadapp.presentation.photosync.settings.ui.NetworkUsagePicker_GeneratedInjector;
import downloadapp.presentation.photosync.settings.ui.PhotoSyncSettingsFragment_GeneratedInjector;
import downloadapp.presentation.raid.details.ui.RaidDetailsFragment_GeneratedInjector;
import downloadapp.presentation.raid.list.ui.RaidListFragment_GeneratedInjector;
import downloadapp.presentation.share.action.ui.ShareLinkPickerFragment_GeneratedInjector;
import downloadapp.presentation.share.home.advice.ui.ShareAdviceFragment_GeneratedInjector;
import downloadapp.presentation.share.home.ui.ShareHomeFragment_GeneratedInjector;
import downloadapp.presentation.start.onboarding.ui.FirstLaunchFragment_GeneratedInjector;
import downloadapp.presentation.start.router.ui.StartupRouterFragment_GeneratedInjector;
import downloadapp.presentation.start.splash.ui.SplashFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.configuration.openvpn.ui.OpenVpnConfigFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.configuration.pptp.main.ui.PptpConfigFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.configuration.type.ui.VpnClientTypeFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.configuration.wireguard.ui.WireguardConfigFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.home.ui.VpnClientHomeFragment_GeneratedInjector;
import downloadapp.presentation.vpn.client.tutorial.ui.VpnClientAdviceFragment_GeneratedInjector;

/**
 * The class is abstract with no body, so Dagger supplies the code for every injector interface it
 * implements. A fragment whose injector is not in this list has no injection method here. The five
 * share.open injectors near the end have the same simple names as the file.open injectors imported
 * above, such as MusicPlayerFragment_GeneratedInjector. Java cannot import two types with one
 * simple name, so these five are written with their full package names. If either import is
 * dropped or renamed, the two can clash.
 */
public abstract class FbxApplication_HiltComponents$FragmentC implements FragmentComponent,
    BoxListFragment_GeneratedInjector,
    BoxSettingsDialogFragment_GeneratedInjector,
    BrandAppDownloadFragment_GeneratedInjector,
    MoreAppsFragment_GeneratedInjector,
    BiometricAuthenticationActivationFragment_GeneratedInjector,
    AuthenticationHelpFragment_GeneratedInjector,
    PinCreationFragment_GeneratedInjector,
    SecuritySettingsFragment_GeneratedInjector,
    BoxAuthorizationFragment_GeneratedInjector,
    BoxDiscoveredFragment_GeneratedInjector,
    BoxDiscoveryFragment_GeneratedInjector,
    BoxNotDiscoveredFragment_GeneratedInjector,
    BoxTypeSelectionFragment_GeneratedInjector,
    PairingFailedHelpFragment_GeneratedInjector,
    WifiHelpBoxScreenConfirmationFragment_GeneratedInjector,
    WifiHelpBoxConfirmationFragment_GeneratedInjector,
    WifiHelpConnectFragment_GeneratedInjector,
    ScanWifiFragment_GeneratedInjector,
    PasswordResetAuthorizationFragment_GeneratedInjector,
    PasswordBoxDiscoveryFragment_GeneratedInjector,
    PasswordHelpFragment_GeneratedInjector,
    PasswordResetBoxNotDiscoveredFragment_GeneratedInjector,
    PasswordFragment_GeneratedInjector,
    PasswordResetFragment_GeneratedInjector,
    PasswordResetConfirmationFragment_GeneratedInjector,
    PasswordResetNotAvailableFragment_GeneratedInjector,
    UnsupportedBoxInfoFragment_GeneratedInjector,
    WifiActivationFragment_GeneratedInjector,
    BioAuthenticationFragment_GeneratedInjector,
    BoxUpdateFragment_GeneratedInjector,
    AddDownloadFragment_GeneratedInjector,
    DeleteTypePicker_GeneratedInjector,
    DownloadDetailsFragment_GeneratedInjector,
    AddDownloadFromIntentFragment_GeneratedInjector,
    AddDownloadBoxSelectionFragment_GeneratedInjector,
    DownloadFileListFragment_GeneratedInjector,
    DownloadListFragment_GeneratedInjector,
    DownloadListPageFragment_GeneratedInjector,
    DownloadRatioFragment_GeneratedInjector,
    FileBrowserFragment_GeneratedInjector,
    FileListFragment_GeneratedInjector,
    FileDeleteDialogFragment_GeneratedInjector,
    FileExtractDialogFragment_GeneratedInjector,
    FileCreateFolderDialogFragment_GeneratedInjector,
    FileRenameDialogFragment_GeneratedInjector,
    ShareDialogFragment_GeneratedInjector,
    ShareDialogConfirmFragment_GeneratedInjector,
    FileOperationFileListFragment_GeneratedInjector,
    FileOperationFragment_GeneratedInjector,
    FileOperationPartitionListFragment_GeneratedInjector,
    PartitionRootFragment_GeneratedInjector,
    FileTvRecordDrmHelpFragment_GeneratedInjector,
    FileTvRecordListFragment_GeneratedInjector,
    MusicPlayerFragment_GeneratedInjector,
    ImageViewerFragment_GeneratedInjector,
    PreviewFileFragment_GeneratedInjector,
    PreviewPdfFragment_GeneratedInjector,
    PreviewTextFragment_GeneratedInjector,
    FileActionPickerFragment_GeneratedInjector,
    FileAddActionPickerFragment_GeneratedInjector,
    PartitionPickerFragment_GeneratedInjector,
    BottomBarFragment_GeneratedInjector,
    AboutFragment_GeneratedInjector,
    DebugFragment_GeneratedInjector,
    LibrariesFragment_GeneratedInjector,
    MoreHomeFragment_GeneratedInjector,
    PopPlayerAdviceFragment_GeneratedInjector,
    DiskAdviceFragment_GeneratedInjector,
    DiskSetupEndStepFragment_GeneratedInjector,
    DiskConfirmFragment_GeneratedInjector,
    DiskDefaultFragment_GeneratedInjector,
    DiskSetupDoneFragment_GeneratedInjector,
    DiskFormatNameFragment_GeneratedInjector,
    DiskFormatProgressFragment_GeneratedInjector,
    DiskFormatWarningFragment_GeneratedInjector,
    SelectDiskFragment_GeneratedInjector,
    UsbModeFragment_GeneratedInjector,
    DownloadDestinationFragment_GeneratedInjector,
    FoldersFragment_GeneratedInjector,
    NoDiskFragment_GeneratedInjector,
    PartitionsFragment_GeneratedInjector,
    PartitionsResultFragment_GeneratedInjector,
    RaidAdviceFragment_GeneratedInjector,
    RaidSelectDiskFragment_GeneratedInjector,
    RaidSingleDiskFragment_GeneratedInjector,
    RaidFormatNameFragment_GeneratedInjector,
    RaidFormatProgressFragment_GeneratedInjector,
    RaidFormatWarningFragment_GeneratedInjector,
    RaidTypeFragment_GeneratedInjector,
    UsbAdviceFragment_GeneratedInjector,
    FileOpenFragment_GeneratedInjector,
    VideoPlayerFragment_GeneratedInjector,
    SettingsSyncFolderSelectionFragment_GeneratedInjector,
    PhotoSyncDestinationFragment_GeneratedInjector,
    SyncFolderSelectionFragment_GeneratedInjector,
    PhotoSyncPermissionFragment_GeneratedInjector,
    PhotoSyncStartFragment_GeneratedInjector,
    PhotoSyncVideoFragment_GeneratedInjector,
    SettingsPhotoSyncPermissionFragment_GeneratedInjector,
    NetworkUsagePicker_GeneratedInjector,
    PhotoSyncSettingsFragment_GeneratedInjector,
    RaidDetailsFragment_GeneratedInjector,
    RaidListFragment_GeneratedInjector,
    ShareLinkPickerFragment_GeneratedInjector,
    ShareAdviceFragment_GeneratedInjector,
    ShareHomeFragment_GeneratedInjector,
    downloadapp.presentation.share.open.audio.player.ui.MusicPlayerFragment_GeneratedInjector,
    downloadapp.presentation.share.open.image.ui.ImageViewerFragment_GeneratedInjector,
    downloadapp.presentation.share.open.preview.other.ui.PreviewFileFragment_GeneratedInjector,
    downloadapp.presentation.share.open.preview.pdf.PreviewPdfFragment_GeneratedInjector,
    downloadapp.presentation.share.open.preview.text.ui.PreviewTextFragment_GeneratedInjector,
    FirstLaunchFragment_GeneratedInjector,
    StartupRouterFragment_GeneratedInjector,
    SplashFragment_GeneratedInjector,
    OpenVpnConfigFragment_GeneratedInjector,
    PptpConfigFragment_GeneratedInjector,
    VpnClientTypeFragment_GeneratedInjector,
    WireguardConfigFragment_GeneratedInjector,
    VpnClientHomeFragment_GeneratedInjector,
    VpnClientAdviceFragment_GeneratedInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
