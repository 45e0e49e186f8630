/*
 * Injection entry point; the fragment's base class casts its component to this type on first
 * attach.
 */
package downloadapp.presentation.more.list.ui;

public interface MoreHomeFragment_GeneratedInjector {
  void injectMoreHomeFragment();
}
