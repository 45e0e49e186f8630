package common.presentation.pairing.password.prompt.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface PasswordFragment_GeneratedInjector {
  void injectPasswordFragment(PasswordFragment passwordFragment);
}
