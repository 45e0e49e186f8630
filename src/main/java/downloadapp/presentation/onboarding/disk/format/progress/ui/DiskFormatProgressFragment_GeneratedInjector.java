/*
 * Declares the hook that the Hilt base class calls to inject a DiskFormatProgressFragment.
 */
package downloadapp.presentation.onboarding.disk.format.progress.ui;

public interface DiskFormatProgressFragment_GeneratedInjector {
  void injectDiskFormatProgressFragment(DiskFormatProgressFragment fragment);
}
