/*
 * Injection hook that the download-list fragment's base class calls once on attach.
 */
package downloadapp.presentation.download.list.ui;

public interface DownloadListFragment_GeneratedInjector {
  void injectDownloadListFragment();
}
