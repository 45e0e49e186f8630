/*
 * Declares the single no-argument hook that Hilt_AddDownloadFromIntentFragment calls once to
 * inject.
 */
package downloadapp.presentation.download.external.common.ui;

public interface AddDownloadFromIntentFragment_GeneratedInjector {
  void injectAddDownloadFromIntentFragment();
}
