/*
 * Declares the one injection method that Hilt_BoxTypeSelectionFragment calls on its component.
 */
package common.presentation.pairing.boxtype.ui;

public interface BoxTypeSelectionFragment_GeneratedInjector {
  void injectBoxTypeSelectionFragment();
}
