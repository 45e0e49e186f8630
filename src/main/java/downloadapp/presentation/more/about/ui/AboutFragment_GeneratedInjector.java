/*
 * Injection entry point; the fragment's base class casts its component to this type on first
 * attach.
 */
package downloadapp.presentation.more.about.ui;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment();
}
