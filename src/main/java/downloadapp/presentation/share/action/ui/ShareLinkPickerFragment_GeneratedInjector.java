/*
 * Lets the fragment component inject a ShareLinkPickerFragment through one method.
 */
package downloadapp.presentation.share.action.ui;

public interface ShareLinkPickerFragment_GeneratedInjector {
  void injectShareLinkPickerFragment();
}
