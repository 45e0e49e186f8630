/*
 * Declares the single no-argument call that injects the rename dialog.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui;

public interface FileRenameDialogFragment_GeneratedInjector {
  void injectFileRenameDialogFragment();
}
