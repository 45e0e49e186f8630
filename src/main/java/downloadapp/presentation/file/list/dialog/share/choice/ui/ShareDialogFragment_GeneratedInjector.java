/*
 * Declares the single no-argument call that injects the share dialog.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui;

public interface ShareDialogFragment_GeneratedInjector {
  void injectShareDialogFragment();
}
