/*
 * Declares the single callback that injects dependencies into the file add action picker fragment.
 */
package downloadapp.presentation.file.picker.add.ui;

public interface FileAddActionPickerFragment_GeneratedInjector {
  void injectFileAddActionPickerFragment();
}
