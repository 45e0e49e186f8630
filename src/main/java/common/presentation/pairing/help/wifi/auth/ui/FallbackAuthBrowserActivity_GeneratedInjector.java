/*
 * Interface the activity's component is cast to before its one-time injection.
 */
package common.presentation.pairing.help.wifi.auth.ui;

public interface FallbackAuthBrowserActivity_GeneratedInjector {
    void injectFallbackAuthBrowserActivity();
}
