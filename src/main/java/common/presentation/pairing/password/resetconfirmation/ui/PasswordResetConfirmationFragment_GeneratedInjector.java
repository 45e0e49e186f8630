package common.presentation.pairing.password.resetconfirmation.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface PasswordResetConfirmationFragment_GeneratedInjector {
  void injectPasswordResetConfirmationFragment(PasswordResetConfirmationFragment passwordResetConfirmationFragment);
}
