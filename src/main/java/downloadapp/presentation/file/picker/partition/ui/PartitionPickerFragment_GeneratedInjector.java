/*
 * Declares the single callback that injects dependencies into the partition picker fragment.
 */
package downloadapp.presentation.file.picker.partition.ui;

public interface PartitionPickerFragment_GeneratedInjector {
  void injectPartitionPickerFragment();
}
