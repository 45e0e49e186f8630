/*
 * Declares the single injection call Hilt_StartupRouterFragment makes on its component.
 */
package downloadapp.presentation.start.router.ui;

public interface StartupRouterFragment_GeneratedInjector {
    void injectStartupRouterFragment();
}
