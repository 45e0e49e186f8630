/*
 * Declares the argument-free injection call Hilt_RaidAdviceFragment makes on its component during
 * attach.
 */
package downloadapp.presentation.onboarding.raid.advice.ui;

public interface RaidAdviceFragment_GeneratedInjector {
  void injectRaidAdviceFragment();
}
