/*
 * The component implements this; calling it injects the fragment.
 */
package downloadapp.presentation.photosync.onboarding.start.ui;

public interface PhotoSyncStartFragment_GeneratedInjector {
  void injectPhotoSyncStartFragment();
}
