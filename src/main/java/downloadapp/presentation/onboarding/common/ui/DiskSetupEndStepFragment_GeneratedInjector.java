/*
 * Declares the call that injects dependencies into a DiskSetupEndStepFragment instance.
 */
package downloadapp.presentation.onboarding.common.ui;

public interface DiskSetupEndStepFragment_GeneratedInjector {
  void injectDiskSetupEndStepFragment(DiskSetupEndStepFragment diskSetupEndStepFragment);
}
