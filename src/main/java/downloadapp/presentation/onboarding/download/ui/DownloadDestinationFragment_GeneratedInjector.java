/*
 * Declares the call that injects the given download-destination fragment's dependencies.
 */
package downloadapp.presentation.onboarding.download.ui;

public interface DownloadDestinationFragment_GeneratedInjector {
  void injectDownloadDestinationFragment(DownloadDestinationFragment downloadDestinationFragment);
}
