/*
 * Lets the fragment component inject a ShareHomeFragment through one method.
 */
package downloadapp.presentation.share.home.ui;

public interface ShareHomeFragment_GeneratedInjector {
  void injectShareHomeFragment();
}
