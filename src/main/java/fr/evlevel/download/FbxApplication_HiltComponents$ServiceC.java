/*
 * Service-level component that injects the two file services.
 */
package fr.evlevel.download;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import downloadapp.data.files.service.FileTaskService_GeneratedInjector;
import downloadapp.data.files.service.FileUploadService_GeneratedInjector;

/**
 * Built from SingletonC's service builder entry point, so its parent is the singleton component
 * and not any activity component.
 */
public abstract class FbxApplication_HiltComponents$ServiceC implements ServiceComponent,
    FileTaskService_GeneratedInjector,
    FileUploadService_GeneratedInjector,
    GeneratedComponent {
}
