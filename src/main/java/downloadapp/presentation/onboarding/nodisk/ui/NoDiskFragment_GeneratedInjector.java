/*
 * Lets the fragment component inject dependencies into a given NoDiskFragment.
 */
package downloadapp.presentation.onboarding.nodisk.ui;

public interface NoDiskFragment_GeneratedInjector {
  void injectNoDiskFragment(NoDiskFragment noDiskFragment);
}
