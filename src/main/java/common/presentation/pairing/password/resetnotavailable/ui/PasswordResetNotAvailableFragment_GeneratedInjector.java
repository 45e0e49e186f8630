/*
 * Declares the single injection call that the fragment's component is cast to.
 */
package common.presentation.pairing.password.resetnotavailable.ui;

public interface PasswordResetNotAvailableFragment_GeneratedInjector {
  void injectPasswordResetNotAvailableFragment();
}
