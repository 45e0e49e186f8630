/*
 * Injection hook that receives the fragment instance whose members are injected.
 */
package common.presentation.pairing.authorization.ui;

public interface BoxAuthorizationFragment_GeneratedInjector {
  void injectBoxAuthorizationFragment(BoxAuthorizationFragment boxAuthorizationFragment);
}
