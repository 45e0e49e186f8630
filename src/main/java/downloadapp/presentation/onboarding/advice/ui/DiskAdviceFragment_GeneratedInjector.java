/*
 * Declares the one injection call used on this fragment's component.
 */
package downloadapp.presentation.onboarding.advice.ui;

public interface DiskAdviceFragment_GeneratedInjector {
  void injectDiskAdviceFragment();
}
