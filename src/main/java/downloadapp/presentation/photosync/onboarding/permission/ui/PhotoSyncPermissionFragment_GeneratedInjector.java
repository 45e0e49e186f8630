/*
 * Implemented by the component so the fragment can be injected.
 */
package downloadapp.presentation.photosync.onboarding.permission.ui;

public interface PhotoSyncPermissionFragment_GeneratedInjector {
  void injectPhotoSyncPermissionFragment();
}
