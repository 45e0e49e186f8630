/*
 * Declares the single injection call that the fragment's component is cast to.
 */
package common.presentation.pairing.specialcases.ui;

public interface UnsupportedBoxInfoFragment_GeneratedInjector {
  void injectUnsupportedBoxInfoFragment();
}
