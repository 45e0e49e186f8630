/*
 * The application-wide root component. It injects the application object and hands out builders
 * for the activity-retained and service components, so the retained, activity, fragment and
 * service components are all built starting from it.
 */
package fr.evlevel.download;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentGetContextFixEntryPoint exposes the FragmentGetContextFix setting to Hilt's fragment
 * code.
 */
public abstract class FbxApplication_HiltComponents$SingletonC
    implements FbxApplication_GeneratedInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
