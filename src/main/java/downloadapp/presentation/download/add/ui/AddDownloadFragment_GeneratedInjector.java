/*
 * Declares the single no-argument hook that Hilt_AddDownloadFragment calls once to inject.
 */
package downloadapp.presentation.download.add.ui;

public interface AddDownloadFragment_GeneratedInjector {
  void injectAddDownloadFragment();
}
