/*
 * Injection hook reached from the settings fragment's onAttach through its component.
 */
package downloadapp.presentation.photosync.settings.ui;

public interface PhotoSyncSettingsFragment_GeneratedInjector {
  void injectPhotoSyncSettingsFragment();
}
