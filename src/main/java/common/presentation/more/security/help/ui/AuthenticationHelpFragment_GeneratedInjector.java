/*
 * Injection hook that the fragment's generated component is cast to; takes no arguments.
 */
package common.presentation.more.security.help.ui;

public interface AuthenticationHelpFragment_GeneratedInjector {
  void injectAuthenticationHelpFragment();
}
