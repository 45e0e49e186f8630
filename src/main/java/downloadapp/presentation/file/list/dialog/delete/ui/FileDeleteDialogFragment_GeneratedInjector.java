/*
 * Component contract called once when the file delete dialog attaches.
 */
package downloadapp.presentation.file.list.dialog.delete.ui;

public interface FileDeleteDialogFragment_GeneratedInjector {
  void injectFileDeleteDialogFragment();
}
