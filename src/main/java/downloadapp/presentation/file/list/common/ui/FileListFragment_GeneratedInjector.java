/*
 * Component contract used by the file list fragment's base during attach.
 */
package downloadapp.presentation.file.list.common.ui;

public interface FileListFragment_GeneratedInjector {
  void injectFileListFragment();
}
