/*
 * Base class for FileTaskService that injects it through Hilt before the service starts. The
 * service component is created lazily under a lock, and onCreate runs the injector once before the
 * superclass starts.
 */
package downloadapp.data.files.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FileTaskService extends Service implements GeneratedComponentManager {

	/**
	 * Volatile for the double-checked locking in generatedComponent.
	 */
	public volatile ServiceComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new ServiceComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final void onCreate() {
		if (!injected) {
			injected = true;
			FileTaskService_GeneratedInjector injector =
					(FileTaskService_GeneratedInjector) generatedComponent();
			FileTaskService fileTaskService = (FileTaskService) this;
			injector.injectFileTaskService(fileTaskService);
		}
		// Injection happens before super.onCreate, so fields are already set when the service's
		// own start-up code runs.
		super.onCreate();
	}
}
