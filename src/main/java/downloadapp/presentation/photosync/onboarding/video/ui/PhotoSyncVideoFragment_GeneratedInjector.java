/*
 * Cast target for the component; the method injects this fragment.
 */
package downloadapp.presentation.photosync.onboarding.video.ui;

public interface PhotoSyncVideoFragment_GeneratedInjector {
  void injectPhotoSyncVideoFragment();
}
