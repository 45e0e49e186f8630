/*
 * Injector interface that the reset fragment casts its component to.
 */
package common.presentation.pairing.password.reset.ui;

public interface PasswordResetFragment_GeneratedInjector {
  void injectPasswordResetFragment();
}
