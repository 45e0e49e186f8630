/*
 * Injection hook that the settings fragment's component is cast to before injecting.
 */
package common.presentation.more.security.settings.ui;

public interface SecuritySettingsFragment_GeneratedInjector {
  void injectSecuritySettingsFragment();
}
