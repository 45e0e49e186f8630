/*
 * Declares the single no-argument hook that Hilt_DeleteTypePicker calls once to inject.
 */
package downloadapp.presentation.download.common.ui;

public interface DeleteTypePicker_GeneratedInjector {
  void injectDeleteTypePicker();
}
