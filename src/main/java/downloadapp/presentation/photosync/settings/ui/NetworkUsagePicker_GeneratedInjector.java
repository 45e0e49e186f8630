/*
 * Injection hook reached from the picker's onAttach through its component.
 */
package downloadapp.presentation.photosync.settings.ui;

public interface NetworkUsagePicker_GeneratedInjector {
  void injectNetworkUsagePicker();
}
