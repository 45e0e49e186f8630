/*
 * Declares the single injection call Hilt_SplashFragment makes on its component.
 */
package downloadapp.presentation.start.splash.ui;

public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment();
}
