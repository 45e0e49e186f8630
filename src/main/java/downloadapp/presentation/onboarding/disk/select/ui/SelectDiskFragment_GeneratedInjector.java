/*
 * Declares the one call the component uses to inject the select-disk fragment.
 */
package downloadapp.presentation.onboarding.disk.select.ui;

public interface SelectDiskFragment_GeneratedInjector {
  void injectSelectDiskFragment();
}
