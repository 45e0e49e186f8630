/*
 * Declares the call that injects the given folders fragment's dependencies.
 */
package downloadapp.presentation.onboarding.folders.ui;

public interface FoldersFragment_GeneratedInjector {
  void injectFoldersFragment(FoldersFragment foldersFragment);
}
