/*
 * Injector the fragment component implements so Hilt_RaidFormatWarningFragment can request
 * injection.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui;

public interface RaidFormatWarningFragment_GeneratedInjector {
    void injectRaidFormatWarningFragment();
}
