/*
 * Adds Hilt injection to an AppBarFragment subclass. Attaching wraps the host context once and
 * then injects through the fragment component, guarded by injected so injection happens once per
 * instance. getContext and the layout inflater hand out wrapped contexts so lookups reach that
 * component. The component manager is built lazily under componentManagerLock, and the default
 * ViewModel factory is routed through Hilt.
 */
package downloadapp.presentation.open.video.player.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.presentation.common.ui.AppBarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_VideoPlayerFragment extends AppBarFragment implements
        GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /** Forces {@link #initializeComponentContext} to be called before {@link #getContext} returns. */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // With the flag false (its default), a detached fragment returns null; once a context has set
    // the flag true, the old wrapper keeps being returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Creates the ContextWrapper. */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext, since this class's getContext calls back into this method and would
      // recurse.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Fragment.onAttach(Context) calls the Activity overload when an activity hosts the fragment,
    // so that overload runs first inside super.onAttach and injects; this check then skips a
    // second injection.
    if (!injected) {
      injected = true;
      VideoPlayerFragment_GeneratedInjector injector = (VideoPlayerFragment_GeneratedInjector) generatedComponent();
      VideoPlayerFragment fragment = (VideoPlayerFragment) this;
      injector.injectVideoPlayerFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets a wrapper around its own context, so views inflated for this fragment can
    // reach the Hilt component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is set after a first attach, so reattaching a kept instance to a different
    // activity fails here.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      VideoPlayerFragment_GeneratedInjector injector = (VideoPlayerFragment_GeneratedInjector) generatedComponent();
      VideoPlayerFragment fragment = (VideoPlayerFragment) this;
      injector.injectVideoPlayerFragment();
    }
  }
}
