/*
 * Declares the no-argument injection hook called from Hilt_DiskFormatWarningFragment.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui;

public interface DiskFormatWarningFragment_GeneratedInjector {
  void injectDiskFormatWarningFragment();
}
