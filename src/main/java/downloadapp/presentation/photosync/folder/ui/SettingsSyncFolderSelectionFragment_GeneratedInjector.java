/*
 * Contract the fragment component implements to inject SettingsSyncFolderSelectionFragment.
 */
package downloadapp.presentation.photosync.folder.ui;

public interface SettingsSyncFolderSelectionFragment_GeneratedInjector {
  void injectSettingsSyncFolderSelectionFragment();
}
