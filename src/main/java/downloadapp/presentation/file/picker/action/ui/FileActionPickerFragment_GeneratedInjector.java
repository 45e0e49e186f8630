/*
 * Declares the single callback that injects dependencies into the file action picker fragment.
 */
package downloadapp.presentation.file.picker.action.ui;

public interface FileActionPickerFragment_GeneratedInjector {
  void injectFileActionPickerFragment();
}
