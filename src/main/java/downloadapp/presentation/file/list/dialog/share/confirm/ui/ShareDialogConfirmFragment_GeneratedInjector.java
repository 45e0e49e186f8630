/*
 * Casting target through which the component injects ShareDialogConfirmFragment's fields.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.ui;

public interface ShareDialogConfirmFragment_GeneratedInjector {
  void injectShareDialogConfirmFragment();
}
