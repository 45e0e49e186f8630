/*
 * Lets the fragment component inject a ShareAdviceFragment through one method.
 */
package downloadapp.presentation.share.home.advice.ui;

public interface ShareAdviceFragment_GeneratedInjector {
  void injectShareAdviceFragment();
}
