/*
 * Injector the fragment component implements so Hilt_RaidTypeFragment can request injection.
 */
package downloadapp.presentation.onboarding.raid.type.ui;

public interface RaidTypeFragment_GeneratedInjector {
    void injectRaidTypeFragment();
}
