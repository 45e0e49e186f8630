/*
 * Declares the single no-argument hook that Hilt_DownloadDetailsFragment calls once to inject.
 */
package downloadapp.presentation.download.details.ui;

public interface DownloadDetailsFragment_GeneratedInjector {
  void injectDownloadDetailsFragment();
}
