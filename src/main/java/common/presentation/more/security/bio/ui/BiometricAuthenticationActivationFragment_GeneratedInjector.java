package common.presentation.more.security.bio.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface BiometricAuthenticationActivationFragment_GeneratedInjector {
  void injectBiometricAuthenticationActivationFragment(BiometricAuthenticationActivationFragment biometricAuthenticationActivationFragment);
}
