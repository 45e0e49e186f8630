/*
 * Declares the hook that the Hilt base class calls to inject a DiskDefaultFragment.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.ui;

public interface DiskDefaultFragment_GeneratedInjector {
  void injectDiskDefaultFragment(DiskDefaultFragment fragment);
}
