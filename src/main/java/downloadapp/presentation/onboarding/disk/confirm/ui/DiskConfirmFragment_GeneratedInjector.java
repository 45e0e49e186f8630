/*
 * Declares the one injection call used on this fragment's component.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui;

public interface DiskConfirmFragment_GeneratedInjector {
  void injectDiskConfirmFragment();
}
