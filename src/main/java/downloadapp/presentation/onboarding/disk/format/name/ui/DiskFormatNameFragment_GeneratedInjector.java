/*
 * Declares the no-argument injection hook called from Hilt_DiskFormatNameFragment.
 */
package downloadapp.presentation.onboarding.disk.format.name.ui;

public interface DiskFormatNameFragment_GeneratedInjector {
  void injectDiskFormatNameFragment();
}
