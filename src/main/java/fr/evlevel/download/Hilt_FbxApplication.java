/*
 * Builds the application's dependency component through a supplier and injects the application
 * into it during onCreate, before the base-class onCreate runs. The component manager holds the
 * supplier, which creates the singleton component from a context module bound to this application
 * plus seven other modules; four of these are shared INSTANCE objects and three are constructed on
 * the spot. generatedComponent hands back whatever the manager returns, and onCreate casts that
 * result to the injector type.
 */
package fr.evlevel.download;

import android.app.Application;

import common.app.di.app.module.BugtrackerModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import fr.evlevel.download.di.app.module.GlobalModule;
import fr.evlevel.download.di.feature.module.FileSystemModule;
import fr.evlevel.download.di.feature.module.NotificationModule;
import fr.evlevel.download.di.feature.module.PhotoSyncModule;
import fr.evlevel.download.di.feature.module.StorageModule;
import fr.evlevel.download.di.feature.module.SystemServiceSingletonModule;

public abstract class Hilt_FbxApplication extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl get() {
            // The context module wraps this application object, so the component's application
            // context is this instance.
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_FbxApplication.this);
            BugtrackerModule bugtrackerModule = new BugtrackerModule();
            FileSystemModule fileSystemModule = FileSystemModule.INSTANCE;
            GlobalModule globalModule = GlobalModule.INSTANCE;
            NotificationModule notificationModule = NotificationModule.INSTANCE;
            PhotoSyncModule photoSyncModule = PhotoSyncModule.INSTANCE;
            StorageModule storageModule = new StorageModule();
            SystemServiceSingletonModule systemServiceSingletonModule = new SystemServiceSingletonModule();
            return new DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule, bugtrackerModule, fileSystemModule, globalModule, notificationModule, photoSyncModule, storageModule, systemServiceSingletonModule);
        }
    });
    /**
     * Set before injecting, so a later onCreate call on the same instance skips a second
     * injection.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((FbxApplication_GeneratedInjector) generatedComponent()).injectFbxApplication((FbxApplication) this);
        }
        // Injection runs first, so injected fields are already set when the base-class startup
        // runs.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
