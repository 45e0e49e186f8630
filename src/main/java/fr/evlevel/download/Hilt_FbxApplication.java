package fr.evlevel.download;

import android.app.Application;

import com.google.android.gms.internal.measurement.zzgv;

import common.app.di.app.module.BugtrackerModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import fr.evlevel.download.di.app.module.GlobalModule;
import fr.evlevel.download.di.feature.module.FileSystemModule;
import fr.evlevel.download.di.feature.module.NotificationModule;
import fr.evlevel.download.di.feature.module.PhotoSyncModule;

import okhttp3.Dns$Companion$DnsSystem;

/**
 * Base for the application class: the dependency component is built lazily by componentManager,
 * and the application injects itself once in onCreate.
 */
public abstract class Hilt_FbxApplication extends Application implements GeneratedComponentManager {
    /**
     * The supplier runs only when the component is first requested; each module is created new
     * there and passed in the order the component constructor expects.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl get() {
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_FbxApplication.this);
            BugtrackerModule bugtrackerModule = new BugtrackerModule();
            FileSystemModule fileSystemModule = new FileSystemModule();
            GlobalModule globalModule = new GlobalModule();
            NotificationModule notificationModule = new NotificationModule();
            PhotoSyncModule photoSyncModule = new PhotoSyncModule();
            Dns$Companion$DnsSystem dnsSystem = new Dns$Companion$DnsSystem();
            zzgv measurementModule = new zzgv();
            return new DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule, bugtrackerModule, fileSystemModule, globalModule, notificationModule, photoSyncModule, dnsSystem, measurementModule);
        }
    });
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag keeps injection to a single pass even if onCreate is reached more than once.
        if (!this.injected) {
            this.injected = true;
            ((FbxApplication_GeneratedInjector) generatedComponent()).injectFbxApplication((FbxApplication) this);
        }
        // Injection comes before super.onCreate(), so a subclass calling super first already sees
        // its injected fields set.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
