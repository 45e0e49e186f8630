/*
 * Acts as the fragment-level Hilt component. Each inject method is called for one fragment and
 * sets that fragment's injectable fields, and view-model factories are taken from the activity
 * component this one was built with. Most inject methods have nothing to set and are empty. The
 * others fill a directions field with the value that
 * DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections returns for the held
 * directionsModule. The two biometric fragments each receive a new NoPromptBiometricHandler
 * instead. The object keeps no state beyond its three constructor values, so the inject methods
 * can be called in any order and more than once.
 */
package fr.evlevel.download

import common.presentation.boxlist.list.ui.BoxListFragment
import common.presentation.boxlist.settings.ui.BoxSettingsDialogFragment
import common.presentation.more.security.bio.ui.BiometricAuthenticationActivationFragment
import common.presentation.pairing.authorization.ui.BoxAuthorizationFragment
import common.presentation.pairing.boxdiscovery.discovered.ui.BoxDiscoveredFragment
import common.presentation.pairing.password.prompt.ui.PasswordFragment
import common.presentation.pairing.password.resetconfirmation.ui.PasswordResetConfirmationFragment
import common.presentation.start.auth.ui.BioAuthenticationFragment

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import downloadapp.presentation.file.list.browser.ui.FileBrowserFragment
import downloadapp.presentation.onboarding.common.ui.DiskSetupEndStepFragment
import downloadapp.presentation.onboarding.disk.diskdefault.ui.DiskDefaultFragment
import downloadapp.presentation.onboarding.disk.done.ui.DiskSetupDoneFragment
import downloadapp.presentation.onboarding.disk.format.progress.ui.DiskFormatProgressFragment
import downloadapp.presentation.onboarding.download.ui.DownloadDestinationFragment
import downloadapp.presentation.onboarding.folders.ui.FoldersFragment
import downloadapp.presentation.onboarding.nodisk.ui.NoDiskFragment
import downloadapp.presentation.onboarding.partitions.result.ui.PartitionsResultFragment
import downloadapp.presentation.onboarding.raid.format.progress.ui.RaidFormatProgressFragment
import downloadapp.presentation.onboarding.usbadvice.ui.UsbAdviceFragment

import fr.evlevel.download.di.feature.module.DirectionsModule
import fr.evlevel.download.di.feature.module.DirectionsModule_GetPairingEndDirectionsFactory
import fr.evlevel.download.di.feature.module.FragmentBiometricAuthenticationModule
import fr.evlevel.download.di.feature.module.NoPromptBiometricHandler

/**
 * The activity component is the parent, and view-model factories come from it. directionsModule is
 * the only source of the directions value handed to fragments below, so replacing it changes what
 * every such fragment receives.
 */
internal class `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCImpl`(
      val activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`,
      val directionsModule: DirectionsModule,
      val fragmentBiometricAuthenticationModule: FragmentBiometricAuthenticationModule
  ) : `FbxApplication_HiltComponents$FragmentC`() {
    /**
     * Delegates instead of building its own factory. Fragment view models therefore resolve
     * through the same factory chain as their activity, and a change to the activity component's
     * factory applies here as well.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    /**
     * Methods like this take no fragment argument, so they cannot set anything. Every
     * parameterless inject method below behaves the same way.
     */
    override fun injectAboutFragment() {
    }

    override fun injectAddDownloadBoxSelectionFragment() {
    }

    override fun injectAddDownloadFragment() {
    }

    override fun injectAddDownloadFromIntentFragment() {
    }

    override fun injectAuthenticationHelpFragment() {
    }

    /**
     * Sets two independent fields; neither assignment reads the other, so their order does not
     * matter.
     */
    override fun injectBioAuthenticationFragment(bioAuthenticationFragment: BioAuthenticationFragment) {
      // entryPoint gets the same kind of value that other fragments receive as appEntryPoint or
      // endDirections. Each call asks the factory again rather than keeping the result in this
      // component.
      bioAuthenticationFragment.entryPoint =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
      // A new handler is created on every injection, so no handler instance is shared between
      // fragment instances or with the activation fragment below.
      bioAuthenticationFragment.biometricHandler =
          NoPromptBiometricHandler()
    }

    override
        fun injectBiometricAuthenticationActivationFragment(biometricAuthenticationActivationFragment:
        BiometricAuthenticationActivationFragment) {
      // Only the biometric handler is set here; unlike BioAuthenticationFragment, this fragment
      // gets no directions value.
      biometricAuthenticationActivationFragment.biometricHandler =
          NoPromptBiometricHandler()
    }

    override fun injectBottomBarFragment() {
    }

    override
        fun injectBoxAuthorizationFragment(boxAuthorizationFragment: BoxAuthorizationFragment) {
      // BoxListFragment and BoxSettingsDialogFragment also use the field name appEntryPoint, while
      // most other fragments use endDirections. The value comes from the same factory call in
      // every case.
      boxAuthorizationFragment.appEntryPoint =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectBoxDiscoveredFragment(boxDiscoveredFragment: BoxDiscoveredFragment) {
      // Box discovery, the password screen and the password reset confirmation screen all share
      // this value with the disk onboarding fragments. All of them therefore depend on the one
      // value defined by directionsModule.
      boxDiscoveredFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectBoxDiscoveryFragment() {
    }

    override fun injectBoxListFragment(boxListFragment: BoxListFragment) {
      boxListFragment.appEntryPoint =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectBoxNotDiscoveredFragment() {
    }

    override fun injectBoxSettingsDialogFragment(boxSettingsDialogFragment: BoxSettingsDialogFragment) {
      boxSettingsDialogFragment.appEntryPoint =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectBoxTypeSelectionFragment() {
    }

    override fun injectBoxUpdateFragment() {
    }

    override fun injectBrandAppDownloadFragment() {
    }

    override fun injectDebugFragment() {
    }

    override fun injectDeleteTypePicker() {
    }

    override fun injectDiskAdviceFragment() {
    }

    override fun injectDiskConfirmFragment() {
    }

    override fun injectDiskDefaultFragment(diskDefaultFragment: DiskDefaultFragment) {
      // The disk onboarding fragments each receive endDirections from the same call: default disk,
      // format progress, setup done and setup end step. A fragment added to that flow needs the
      // same assignment here to get the value.
      diskDefaultFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectDiskFormatNameFragment() {
    }

    override fun injectDiskFormatProgressFragment(diskFormatProgressFragment:
        DiskFormatProgressFragment) {
      diskFormatProgressFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectDiskFormatWarningFragment() {
    }

    override fun injectDiskSetupDoneFragment(diskSetupDoneFragment: DiskSetupDoneFragment) {
      diskSetupDoneFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override
        fun injectDiskSetupEndStepFragment(diskSetupEndStepFragment: DiskSetupEndStepFragment) {
      diskSetupEndStepFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override
        fun injectDownloadDestinationFragment(downloadDestinationFragment: DownloadDestinationFragment) {
      // DownloadDestinationFragment and FoldersFragment are filled the same way, separately from
      // the disk fragments above.
      downloadDestinationFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectDownloadDetailsFragment() {
    }

    override fun injectDownloadFileListFragment() {
    }

    override fun injectDownloadListFragment() {
    }

    override fun injectDownloadListPageFragment() {
    }

    override fun injectDownloadRatioFragment() {
    }

    override fun injectFileActionPickerFragment() {
    }

    override fun injectFileAddActionPickerFragment() {
    }

    override fun injectFileBrowserFragment(fileBrowserFragment: FileBrowserFragment) {
      // Among the fragments whose names start with File, only FileBrowserFragment receives a
      // value; the others take no argument.
      fileBrowserFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectFileCreateFolderDialogFragment() {
    }

    override fun injectFileDeleteDialogFragment() {
    }

    override fun injectFileExtractDialogFragment() {
    }

    override fun injectFileListFragment() {
    }

    override fun injectFileOpenFragment() {
    }

    override fun injectFileOperationFileListFragment() {
    }

    override fun injectFileOperationFragment() {
    }

    override fun injectFileOperationPartitionListFragment() {
    }

    override fun injectFileRenameDialogFragment() {
    }

    override fun injectFileTvRecordDrmHelpFragment() {
    }

    override fun injectFileTvRecordListFragment() {
    }

    override fun injectFirstLaunchFragment() {
    }

    override fun injectFoldersFragment(foldersFragment: FoldersFragment) {
      foldersFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectImageViewerFragment() {
    }

    /**
     * The $1-suffixed methods are separate overrides from the unsuffixed methods of the same name.
     * Both kinds are empty, so neither sets anything.
     */
    override fun `injectImageViewerFragment$1`() {
    }

    override fun injectLibrariesFragment() {
    }

    override fun injectMoreAppsFragment() {
    }

    override fun injectMoreHomeFragment() {
    }

    override fun injectMusicPlayerFragment() {
    }

    override fun `injectMusicPlayerFragment$1`() {
    }

    override fun injectNetworkUsagePicker() {
    }

    override fun injectNoDiskFragment(noDiskFragment: NoDiskFragment) {
      // Nothing here depends on disk state: NoDiskFragment receives the same endDirections value
      // as the fragments used when a disk is present.
      noDiskFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectOpenVpnConfigFragment() {
    }

    override fun injectPairingFailedHelpFragment() {
    }

    override fun injectPartitionPickerFragment() {
    }

    override fun injectPartitionRootFragment() {
    }

    override fun injectPartitionsFragment() {
    }

    override
        fun injectPartitionsResultFragment(partitionsResultFragment: PartitionsResultFragment) {
      partitionsResultFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectPasswordBoxDiscoveryFragment() {
    }

    override fun injectPasswordFragment(passwordFragment: PasswordFragment) {
      passwordFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectPasswordHelpFragment() {
    }

    override fun injectPasswordResetAuthorizationFragment() {
    }

    override fun injectPasswordResetBoxNotDiscoveredFragment() {
    }

    override
        fun injectPasswordResetConfirmationFragment(passwordResetConfirmationFragment:
        PasswordResetConfirmationFragment) {
      // Password reset confirmation receives endDirections, while the other PasswordReset inject
      // methods take no argument and set nothing.
      passwordResetConfirmationFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectPasswordResetFragment() {
    }

    override fun injectPasswordResetNotAvailableFragment() {
    }

    override fun injectPhotoSyncDestinationFragment() {
    }

    override fun injectPhotoSyncPermissionFragment() {
    }

    override fun injectPhotoSyncSettingsFragment() {
    }

    override fun injectPhotoSyncStartFragment() {
    }

    override fun injectPhotoSyncVideoFragment() {
    }

    override fun injectPinCreationFragment() {
    }

    override fun injectPopPlayerAdviceFragment() {
    }

    override fun injectPptpConfigFragment() {
    }

    override fun injectPreviewFileFragment() {
    }

    override fun `injectPreviewFileFragment$1`() {
    }

    override fun injectPreviewPdfFragment() {
    }

    override fun `injectPreviewPdfFragment$1`() {
    }

    override fun injectPreviewTextFragment() {
    }

    override fun `injectPreviewTextFragment$1`() {
    }

    override fun injectRaidAdviceFragment() {
    }

    override fun injectRaidDetailsFragment() {
    }

    override fun injectRaidFormatNameFragment() {
    }

    override
        fun injectRaidFormatProgressFragment(raidFormatProgressFragment:
        RaidFormatProgressFragment) {
      // RaidFormatProgressFragment is the only Raid fragment given a value. The RAID advice, type,
      // disk selection and naming steps are left untouched.
      raidFormatProgressFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectRaidFormatWarningFragment() {
    }

    override fun injectRaidListFragment() {
    }

    override fun injectRaidSelectDiskFragment() {
    }

    override fun injectRaidSingleDiskFragment() {
    }

    override fun injectRaidTypeFragment() {
    }

    override fun injectScanWifiFragment() {
    }

    override fun injectSecuritySettingsFragment() {
    }

    override fun injectSelectDiskFragment() {
    }

    override fun injectSettingsPhotoSyncPermissionFragment() {
    }

    override fun injectSettingsSyncFolderSelectionFragment() {
    }

    override fun injectShareAdviceFragment() {
    }

    override fun injectShareDialogConfirmFragment() {
    }

    override fun injectShareDialogFragment() {
    }

    override fun injectShareHomeFragment() {
    }

    override fun injectShareLinkPickerFragment() {
    }

    override fun injectSplashFragment() {
    }

    override fun injectStartupRouterFragment() {
    }

    override fun injectSyncFolderSelectionFragment() {
    }

    override fun injectUnsupportedBoxInfoFragment() {
    }

    override fun injectUsbAdviceFragment(usbAdviceFragment: UsbAdviceFragment) {
      // UsbAdviceFragment is the last fragment here to receive endDirections; every inject method
      // after it is empty.
      usbAdviceFragment.endDirections =
          DirectionsModule_GetPairingEndDirectionsFactory.getPairingEndDirections(directionsModule)
    }

    override fun injectUsbModeFragment() {
    }

    override fun injectVideoPlayerFragment() {
    }

    override fun injectVpnClientAdviceFragment() {
    }

    override fun injectVpnClientHomeFragment() {
    }

    override fun injectVpnClientTypeFragment() {
    }

    override fun injectWifiActivationFragment() {
    }

    override fun injectWifiHelpBoxConfirmationFragment() {
    }

    override fun injectWifiHelpBoxScreenConfirmationFragment() {
    }

    override fun injectWifiHelpConnectFragment() {
    }

    override fun injectWireguardConfigFragment() {
    }
  }
