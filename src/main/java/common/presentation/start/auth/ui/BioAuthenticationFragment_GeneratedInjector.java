package common.presentation.start.auth.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface BioAuthenticationFragment_GeneratedInjector {
  void injectBioAuthenticationFragment(BioAuthenticationFragment bioAuthenticationFragment);
}
