/*
 * Injection hook that the fragment's base class calls once on attach.
 */
package downloadapp.presentation.download.external.selectbox.ui;

public interface AddDownloadBoxSelectionFragment_GeneratedInjector {
  void injectAddDownloadBoxSelectionFragment();
}
