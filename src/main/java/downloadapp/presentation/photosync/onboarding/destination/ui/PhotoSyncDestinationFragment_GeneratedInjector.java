/*
 * Contract the fragment component implements to inject PhotoSyncDestinationFragment.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui;

public interface PhotoSyncDestinationFragment_GeneratedInjector {
  void injectPhotoSyncDestinationFragment();
}
