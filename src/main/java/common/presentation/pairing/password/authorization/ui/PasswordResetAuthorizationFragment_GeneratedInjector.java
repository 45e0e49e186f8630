/*
 * Declares the call that injects PasswordResetAuthorizationFragment from its component.
 */
package common.presentation.pairing.password.authorization.ui;

public interface PasswordResetAuthorizationFragment_GeneratedInjector {
  void injectPasswordResetAuthorizationFragment();
}
