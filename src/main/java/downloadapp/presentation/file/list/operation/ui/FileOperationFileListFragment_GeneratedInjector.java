/*
 * Casting target through which the component injects FileOperationFileListFragment's fields.
 */
package downloadapp.presentation.file.list.operation.ui;

public interface FileOperationFileListFragment_GeneratedInjector {
  void injectFileOperationFileListFragment();
}
