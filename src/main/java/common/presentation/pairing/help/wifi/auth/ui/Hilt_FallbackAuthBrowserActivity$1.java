/*
 * Listener that performs the fallback auth browser activity's one-time injection as soon as its
 * context becomes available.
 */
package common.presentation.pairing.help.wifi.auth.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class Hilt_FallbackAuthBrowserActivity$1 implements OnContextAvailableListener {
    public Hilt_FallbackAuthBrowserActivity$1(Hilt_FallbackAuthBrowserActivity activity) {
        this.this$0 = activity;
    }

    public final Hilt_FallbackAuthBrowserActivity this$0;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_FallbackAuthBrowserActivity activity = this.this$0;
        // The guard flag lives on the activity, not on this listener, so a repeated callback or a
        // second listener instance does not inject again.
        if (!activity.injected) {
            activity.injected = true;
            // The cast throws ClassCastException if the component does not implement the injector
            // interface.
            FallbackAuthBrowserActivity_GeneratedInjector injector = (FallbackAuthBrowserActivity_GeneratedInjector) activity.generatedComponent();
            // Checks that this is the concrete activity before injecting.
            FallbackAuthBrowserActivity browserActivity = (FallbackAuthBrowserActivity) activity;
            injector.injectFallbackAuthBrowserActivity();
        }
    }
}
