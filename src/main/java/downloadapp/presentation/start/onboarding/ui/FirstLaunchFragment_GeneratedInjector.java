/*
 * Declares the single injection call Hilt_FirstLaunchFragment makes on its component.
 */
package downloadapp.presentation.start.onboarding.ui;

public interface FirstLaunchFragment_GeneratedInjector {
    void injectFirstLaunchFragment();
}
