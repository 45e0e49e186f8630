/*
 * Injection hook reached from the fragment's onAttach through its component.
 */
package downloadapp.presentation.photosync.permission.ui;

public interface SettingsPhotoSyncPermissionFragment_GeneratedInjector {
  void injectSettingsPhotoSyncPermissionFragment();
}
