/*
 * Cast target for the component; its one method injects the fragment.
 */
package downloadapp.presentation.photosync.onboarding.folder.ui;

public interface SyncFolderSelectionFragment_GeneratedInjector {
  void injectSyncFolderSelectionFragment();
}
