/*
 * Injection entry point; the fragment's base class casts its component to this type on first
 * attach.
 */
package downloadapp.presentation.more.debug.ui;

public interface DebugFragment_GeneratedInjector {
  void injectDebugFragment();
}
