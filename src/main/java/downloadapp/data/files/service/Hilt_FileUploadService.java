/*
 * Base class for FileUploadService that performs Hilt injection on creation. A component manager
 * is created lazily at most once, and onCreate casts its component to the injector type and
 * injects the subclass before calling the superclass.
 */
package downloadapp.data.files.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FileUploadService extends Service implements GeneratedComponentManager {

	public volatile ServiceComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	/**
	 * Stops a repeated onCreate from injecting a second time.
	 */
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
	public void onCreate() {
		// onCreate is overridable here; a subclass override must still call it, or the service is
		// never injected.
		if (!injected) {
			injected = true;
			FileUploadService_GeneratedInjector injector =
					(FileUploadService_GeneratedInjector) generatedComponent();
			FileUploadService fileUploadService = (FileUploadService) this;
			injector.injectFileUploadService(fileUploadService);
		}
		super.onCreate();
	}
}
