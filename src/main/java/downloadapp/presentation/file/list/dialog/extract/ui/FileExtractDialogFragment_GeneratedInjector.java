/*
 * Declares the single no-argument call that injects the extract dialog.
 */
package downloadapp.presentation.file.list.dialog.extract.ui;

public interface FileExtractDialogFragment_GeneratedInjector {
  void injectFileExtractDialogFragment();
}
