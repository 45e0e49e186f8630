/*
 * Injection hook that the file-list fragment's base class calls once on attach.
 */
package downloadapp.presentation.download.file.ui;

public interface DownloadFileListFragment_GeneratedInjector {
  void injectDownloadFileListFragment();
}
