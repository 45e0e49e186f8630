/*
 * Serves as the activity-level dependency component. It holds the singleton and activity-retained
 * parents and passes them on to every child builder it creates. View model creation goes through
 * getHiltInternalFactoryFactory, which pairs the names from getViewModelKeys with a new view model
 * component builder. fragmentComponentBuilder also passes this instance, so that fragment
 * components sit beneath it. No mutable state is kept here, and every accessor creates new objects
 * from the same two fixed parents.
 */
package fr.evlevel.download

import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap

/**
 * Created by the activity builder's build(). Both parents are fixed at construction and shared by
 * every child builder that this component makes.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : `FbxApplication_HiltComponents$ActivityC`() {
  /**
   * Singleton parent, passed unchanged into each view model builder and fragment builder created
   * here.
   */
  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  /**
   * Activity-retained parent. It is passed alongside the singleton one, so the view models and
   * fragments of this activity all share the same retained component.
   */
  @JvmField
  val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`

  /**
   * Holds this same instance. fragmentComponentBuilder hands it on as the activity parent of each
   * fragment builder.
   */
  @JvmField
  val activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl` = this

  /**
   * Both vals are set once from the constructor parameters and never reassigned, so every builder
   * made later sees the same parents.
   */
  init {
    this.singletonCImpl = singletonCImpl
    this.activityRetainedCImpl = activityRetainedCImpl
  }

  public override fun injectMainActivity(): Unit {
  }

  public override fun injectVideoPlayerActivity(): Unit {
  }

  public override fun injectDownloadIntentHandlerActivity(): Unit {
  }

  public override fun injectFallbackAuthBrowserActivity(): Unit {
  }

  /**
   * Each call builds a new factory from two fresh parts: the key map that getViewModelKeys
   * rebuilds, and a new view model builder over the same two parents. Nothing is cached between
   * calls. The key map lists which view model classes can come from the component that the builder
   * creates.
   */
  public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
      `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl))

  // Fully qualified names of the view models Hilt can provide to activities
  public override fun getViewModelKeys(): Map<Class<*>, Boolean> {
    // The expected size matches the 122 names added below and is only a capacity hint. Adding a
    // name without changing this number still works, because the builder just grows. Adding a name
    // that is already present is ignored, since the result is a set.
    val viewModelKeys: ImmutableSet.Builder<String> = ImmutableSet.builderWithExpectedSize(122)
    // Each entry must be the exact fully qualified class name, because the map resolves a Class by
    // its name. A view model that is renamed or moved while its string here stays the same will no
    // longer be found. Entries run in alphabetical order of the simple class name, not of the
    // package. The set keeps that order, but lookups do not depend on it.
    viewModelKeys.add("downloadapp.presentation.more.about.viewmodel.AboutViewModel")
    viewModelKeys.add("downloadapp.presentation.download.external.selectbox.viewmodel.AddDownloadBoxSelectionViewModel")
    viewModelKeys.add("downloadapp.presentation.download.external.common.viewmodel.AddDownloadFromIntentViewModel")
    viewModelKeys.add("downloadapp.presentation.download.add.viewmodel.AddDownloadViewModel")
    // Names under common.presentation and downloadapp.presentation are mixed throughout the list,
    // because the order follows the class name alone. A new key can be inserted at its
    // alphabetical place whatever its package.
    viewModelKeys.add("common.presentation.update.inapp.viewmodel.AppUpdateViewModel")
    viewModelKeys.add("common.presentation.more.security.help.viewmodel.AuthenticationHelpViewModel")
    viewModelKeys.add("common.presentation.start.auth.viewmodel.BioAuthenticationViewModel")
    viewModelKeys.add("common.presentation.more.security.bio.viewmodel.BiometricAuthenticationActivationViewModel")
    viewModelKeys.add("downloadapp.presentation.main.viewmodel.BottomBarViewModel")
    viewModelKeys.add("common.presentation.pairing.authorization.viewmodel.BoxAuthorizationViewModel")
    viewModelKeys.add("common.presentation.pairing.boxdiscovery.discovered.viewmodel.BoxDiscoveredViewModel")
    viewModelKeys.add("common.presentation.pairing.boxdiscovery.discovery.viewmodel.BoxDiscoveryViewModel")
    viewModelKeys.add("common.presentation.boxlist.list.viewmodel.BoxListViewModel")
    viewModelKeys.add("common.presentation.pairing.boxdiscovery.notdiscovered.viewmodel.BoxNotDiscoveredViewModel")
    viewModelKeys.add("common.presentation.boxlist.settings.viewmodel.BoxSettingsViewModel")
    viewModelKeys.add("common.presentation.pairing.boxtype.viewmodel.BoxTypeSelectionViewModel")
    viewModelKeys.add("common.presentation.update.auto.viewmodel.BoxUpdateViewModel")
    viewModelKeys.add("common.presentation.installapp.viewmodel.BrandAppDownloadViewModel")
    viewModelKeys.add("downloadapp.presentation.more.debug.viewmodel.DebugViewModel")
    viewModelKeys.add("downloadapp.presentation.download.common.viewmodel.DeleteTypePickerViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.advice.viewmodel.DiskAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.confirm.viewmodel.DiskConfirmViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.diskdefault.viewmodel.DiskDefaultViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.format.name.viewmodel.DiskFormatNameViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.format.progress.viewmodel.DiskFormatProgressViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.format.warning.viewmodel.DiskFormatWarningViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.done.viewmodel.DiskSetupDoneViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.download.viewmodel.DownloadDestinationViewModel")
    viewModelKeys.add("downloadapp.presentation.download.details.viewmodel.DownloadDetailsViewModel")
    viewModelKeys.add("downloadapp.presentation.download.file.viewmodel.DownloadFileListViewModel")
    // These are two distinct classes in the same package. Each needs its own entry, because the
    // key is the whole name and not the package.
    viewModelKeys.add("downloadapp.presentation.download.list.viewmodel.DownloadListPageViewModel")
    viewModelKeys.add("downloadapp.presentation.download.list.viewmodel.DownloadListViewModel")
    viewModelKeys.add("downloadapp.presentation.download.ratio.viewmodel.DownloadRatioViewModel")
    viewModelKeys.add("downloadapp.presentation.file.picker.action.viewmodel.FileActionPickerViewModel")
    viewModelKeys.add("downloadapp.presentation.file.common.viewmodel.FileActionViewModel")
    viewModelKeys.add("downloadapp.presentation.file.picker.add.viewmodel.FileAddActionPickerViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.dialog.delete.viewmodel.FileDeleteDialogViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.dialog.extract.viewmodel.FileExtractDialogViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.dialog.input.common.viewmodel.FileInputDialogViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.common.viewmodel.FileListMusicViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.common.viewmodel.FileListViewModel")
    viewModelKeys.add("downloadapp.presentation.open.other.openwith.viewmodel.FileOpenViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.operation.viewmodel.FileOperationFileListViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.operation.viewmodel.FileOperationStorageListViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.operation.viewmodel.FileOperationViewModel")
    viewModelKeys.add("downloadapp.presentation.main.viewmodel.FileTaskResultViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.tv.drm.viewmodel.FileTvRecordDrmHelpViewModel")
    // This package segment is written viewModel, with a capital M, unlike most entries. Name
    // matching is case-sensitive, so the string must keep exactly the spelling of the class's real
    // package.
    viewModelKeys.add("downloadapp.presentation.file.list.tv.list.viewModel.FileTvRecordListViewModel")
    viewModelKeys.add("downloadapp.presentation.start.onboarding.viewmodel.FirstLaunchViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.folders.viewmodel.FoldersViewModel")
    viewModelKeys.add("downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel")
    // This is the only key from fr.evlevel.lib rather than downloadapp or common. A library view
    // model still has to be listed here for Hilt to build it for these activities.
    viewModelKeys.add("fr.evlevel.lib.ui.components.input.viewmodel.InputDialogViewModel")
    viewModelKeys.add("downloadapp.presentation.more.libraries.viewmodel.LibrariesViewModel")
    // This shares its package with BottomBarViewModel and FileTaskResultViewModel. The three sit
    // apart in the list because the order goes by class name only.
    viewModelKeys.add("downloadapp.presentation.main.viewmodel.MainActivityViewModel")
    viewModelKeys.add("common.presentation.more.apps.viewmodel.MoreAppsViewModel")
    viewModelKeys.add("downloadapp.presentation.more.list.viewmodel.MoreViewModel")
    viewModelKeys.add("downloadapp.presentation.open.audio.player.viewmodel.MusicPlayerViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.settings.viewmodel.NetworkUsagePickerViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.nodisk.viewmodel.NoDiskViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel.OpenVpnConfigViewModel")
    viewModelKeys.add("common.presentation.pairing.error.viewmodel.PairingFailedHelpViewModel")
    viewModelKeys.add("common.presentation.pairing.common.viewmodel.PairingViewModel")
    viewModelKeys.add("downloadapp.presentation.file.picker.partition.viewmodel.PartitionPickerViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.partition.viewmodel.PartitionViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.partitions.result.viewmodel.PartitionsResultViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.partitions.mount.viewmodel.PartitionsViewModel")
    viewModelKeys.add("common.presentation.pairing.password.discovery.viewmodel.PasswordBoxDiscoveryViewModel")
    viewModelKeys.add("common.presentation.pairing.password.help.viewmodel.PasswordHelpViewModel")
    viewModelKeys.add("common.presentation.pairing.password.authorization.viewmodel.PasswordResetAuthorizationViewModel")
    viewModelKeys.add("common.presentation.pairing.password.notfound.viewmodel.PasswordResetBoxNotDiscoveredViewModel")
    viewModelKeys.add("common.presentation.pairing.password.resetconfirmation.viewmodel.PasswordResetConfirmationViewModel")
    viewModelKeys.add("common.presentation.pairing.password.resetnotavailable.viewmodel.PasswordResetNotAvailableViewModel")
    viewModelKeys.add("common.presentation.pairing.password.reset.viewmodel.PasswordResetViewModel")
    viewModelKeys.add("common.presentation.pairing.password.prompt.viewmodel.PasswordViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.onboarding.destination.viewmodel.PhotoSyncDestinationViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.settings.viewmodel.PhotoSyncSettingsViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.onboarding.start.viewmodel.PhotoSyncStartViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.onboarding.video.viewmodel.PhotoSyncVideoViewModel")
    viewModelKeys.add("common.presentation.more.security.pin.viewmodel.PinCreationViewModel")
    viewModelKeys.add("downloadapp.presentation.more.tutorial.viewmodel.PopPlayerAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.configuration.pptp.main.viewmodel.PptpConfigViewModel")
    viewModelKeys.add("downloadapp.presentation.open.other.preview.other.viewmodel.PreviewFileViewModel")
    viewModelKeys.add("downloadapp.presentation.open.other.preview.pdf.viewmodel.PreviewPdfViewModel")
    viewModelKeys.add("downloadapp.presentation.open.other.preview.text.viewmodel.PreviewTextViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.advice.viewmodel.RaidAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.raid.details.viewmodel.RaidDetailsViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.format.name.viewmodel.RaidFormatNameViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.format.progress.viewmodel.RaidFormatProgressViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.format.warning.viewmodel.RaidFormatWarningViewModel")
    viewModelKeys.add("downloadapp.presentation.raid.list.viewmodel.RaidListViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.RaidSelectDiskViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel.RaidSingleDiskViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.raid.type.viewmodel.RaidTypeViewModel")
    viewModelKeys.add("common.presentation.pairing.help.wifi.scan.viewmodel.ScanWifiViewModel")
    viewModelKeys.add("common.presentation.more.security.settings.viewmodel.SecuritySettingsViewModel")
    viewModelKeys.add("common.presentation.start.security.viewmodel.SecurityViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.select.viewmodel.SelectDiskViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.folder.viewmodel.SettingsSyncFolderSelectionViewModel")
    viewModelKeys.add("downloadapp.presentation.share.home.advice.viewmodel.ShareAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.file.list.dialog.share.confirm.viewmodel.ShareDialogConfirmViewModel")
    // Another package segment written viewModel. It cannot be changed to the lowercase form used
    // elsewhere without changing which class the name matches.
    viewModelKeys.add("downloadapp.presentation.file.list.dialog.share.choice.viewModel.ShareDialogViewModel")
    viewModelKeys.add("downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel")
    viewModelKeys.add("downloadapp.presentation.share.action.viewmodel.ShareLinkActionsViewModel")
    viewModelKeys.add("downloadapp.presentation.share.home.viewmodel.ShareLinkViewModel")
    viewModelKeys.add("downloadapp.presentation.start.splash.viewmodel.SplashViewModel")
    viewModelKeys.add("downloadapp.presentation.start.router.viewmodel.StartupRouterViewModel")
    viewModelKeys.add("downloadapp.presentation.photosync.onboarding.folder.viewmodel.SyncFolderSelectionViewModel")
    viewModelKeys.add("common.presentation.pairing.specialcases.viewmodel.UnsupportedBoxInfoViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.usbadvice.viewmodel.UsbAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.onboarding.disk.usbmode.viewmodel.UsbModeViewModel")
    viewModelKeys.add("downloadapp.presentation.open.video.player.viewmodel.VideoPlayerViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.tutorial.viewmodel.VpnClientAdviceViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.home.viewmodel.VpnClientHomeViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.configuration.type.viewmodel.VpnClientTypePickerViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.configuration.common.viewmodel.VpnPasswordEditViewModel")
    viewModelKeys.add("common.presentation.pairing.wifiactivation.viewmodel.WifiActivationViewModel")
    viewModelKeys.add("common.presentation.pairing.help.wifi.confirm.viewmodel.WifiHelpBoxConfirmationViewModel")
    viewModelKeys.add("common.presentation.pairing.help.wifi.boxscreen.viewmodel.WifiHelpBoxScreenConfirmationViewModel")
    viewModelKeys.add("common.presentation.pairing.help.wifi.connect.viewmodel.WifiHelpConnectViewModel")
    viewModelKeys.add("downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel")
    // The returned map (each name to true, looked up by Class through its name) is immutable, so
    // callers cannot add keys later, and each call to this method builds a fresh one.
    return LazyClassKeyMap.of(viewModelKeys.build().associateWith { true })
  }

  /**
   * Returns a new builder over the same two parents on every call. It is separate from the builder
   * inside the factory from getHiltInternalFactoryFactory, so the two share no builder state.
   */
  public override fun getViewModelComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder` =
      `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl)

  /**
   * Passes this activity component as the third argument, so every fragment component built from
   * the returned builder belongs to this activity. Each call returns a new builder, and that
   * builder still needs a fragment before build().
   */
  public override fun fragmentComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCBuilder` =
      `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, activityRetainedCImpl, activityCImpl)
}
