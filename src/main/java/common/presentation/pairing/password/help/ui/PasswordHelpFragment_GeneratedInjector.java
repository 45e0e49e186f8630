/*
 * Injector interface that the help fragment casts its component to.
 */
package common.presentation.pairing.password.help.ui;

public interface PasswordHelpFragment_GeneratedInjector {
  void injectPasswordHelpFragment();
}
