/*
 * Declares the one injection call used on this fragment's component.
 */
package downloadapp.presentation.more.tutorial.ui;

public interface PopPlayerAdviceFragment_GeneratedInjector {
  void injectPopPlayerAdviceFragment();
}
