/*
 * Declares the single no-argument call that injects the create-folder dialog.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui;

public interface FileCreateFolderDialogFragment_GeneratedInjector {
  void injectFileCreateFolderDialogFragment();
}
