/*
 * Gathers the injection methods of the four activities below into one activity-level Hilt
 * component. Through FragmentComponentBuilderEntryPoint it hands out builders for fragment
 * components, which makes it the parent of FragmentC. Its two ViewModel entry points let an
 * activity get Hilt-aware ViewModel factories.
 */
package fr.evlevel.download;

import common.presentation.pairing.help.wifi.auth.ui.FallbackAuthBrowserActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import downloadapp.presentation.download.external.common.ui.DownloadIntentHandlerActivity_GeneratedInjector;
import downloadapp.presentation.main.ui.MainActivity_GeneratedInjector;
import downloadapp.presentation.open.video.player.ui.VideoPlayerActivity_GeneratedInjector;

/**
 * The class is abstract and has no body, so every method it offers comes from the interfaces it
 * implements, and Dagger supplies their code. An activity whose injector is not listed here has no
 * injection method on this component.
 */
public abstract class FbxApplication_HiltComponents$ActivityC
    implements ActivityComponent,
        FallbackAuthBrowserActivity_GeneratedInjector,
        MainActivity_GeneratedInjector,
        VideoPlayerActivity_GeneratedInjector,
        DownloadIntentHandlerActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
