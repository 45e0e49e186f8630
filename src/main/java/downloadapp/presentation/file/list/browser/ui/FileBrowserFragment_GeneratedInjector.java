/*
 * Component method that injects dependencies into the given file browser fragment.
 */
package downloadapp.presentation.file.list.browser.ui;

public interface FileBrowserFragment_GeneratedInjector {
  void injectFileBrowserFragment(FileBrowserFragment fileBrowserFragment);
}
