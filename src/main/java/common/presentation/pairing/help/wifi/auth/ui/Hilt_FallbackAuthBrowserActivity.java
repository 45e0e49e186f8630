/*
 * Base activity that connects the fallback auth browser screen to Hilt. Each constructor registers
 * a listener that injects the activity once its context is available. The component manager is
 * created lazily on first request, and the default view model factory is routed through that
 * component.
 */
package common.presentation.pairing.help.wifi.auth.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import fr.evlevel.download.R;

public abstract class Hilt_FallbackAuthBrowserActivity extends AppCompatActivity implements
        GeneratedComponentManager {

    public Hilt_FallbackAuthBrowserActivity() {
        addOnContextAvailableListener(new Hilt_FallbackAuthBrowserActivity$1(this));
    }

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read and set by the context-available listener; once true, later callbacks skip injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates exactly one manager even when several threads ask for the
        // component at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models requested by this activity be built through the Hilt component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_FallbackAuthBrowserActivity(int i) {
        // Passes a fixed layout resource to the superclass; the int argument does not affect it.
        super(R.layout.fallback_auth_browser_activity);
        addOnContextAvailableListener(new Hilt_FallbackAuthBrowserActivity$1(this));
    }
}
