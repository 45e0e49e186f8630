/*
 * Injection entry point; the fragment's base class casts its component to this type on first
 * attach.
 */
package downloadapp.presentation.more.libraries.ui;

public interface LibrariesFragment_GeneratedInjector {
  void injectLibrariesFragment();
}
