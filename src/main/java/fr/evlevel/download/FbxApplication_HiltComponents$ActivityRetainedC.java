/*
 * Sits between the singleton component and the activity components, and lasts across activity
 * recreation.
 */
package fr.evlevel.download;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The lifecycle entry point exposes the retained lifecycle, and ActivityComponentBuilderEntryPoint
 * lets each activity build its own ActivityC child.
 */
public abstract class FbxApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    GeneratedComponent {
}
