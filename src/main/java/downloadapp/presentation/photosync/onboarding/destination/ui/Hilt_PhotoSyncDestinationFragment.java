/*
 * Gives an AppBarFragment subclass Hilt injection. The first attach creates a context wrapper and
 * injects through the fragment component once, with injected preventing repeats. getContext and
 * the inflater expose wrapped contexts so lookups go through that component. The component manager
 * is created lazily under componentManagerLock with double-checked locking, and view models come
 * from a Hilt-wrapped default factory.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui;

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

public abstract class Hilt_PhotoSyncDestinationFragment extends AppBarFragment implements
        GeneratedComponentManager {
  /**
   * Null until the first attach; its non-null value is what the Activity onAttach checks against
   * the new activity.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /** Forces {@link #initializeComponentContext} to be called before {@link #getContext} returns. */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so the component injects this fragment only once.
   */
  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext is null; with the flag false this returns null, and
    // with it true it returns the old wrapper.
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
      // Wraps the raw host context from super.getContext; calling this class's getContext here
      // would recurse back into this method.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // When an activity hosts the fragment, super.onAttach(context) has already run the Activity
    // overload, which set injected, so this is skipped.
    if (!injected) {
      injected = true;
      PhotoSyncDestinationFragment_GeneratedInjector injector = (PhotoSyncDestinationFragment_GeneratedInjector) generatedComponent();
      PhotoSyncDestinationFragment fragment = (PhotoSyncDestinationFragment) this;
      injector.injectPhotoSyncDestinationFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper per inflater lets views inflated for this fragment look up its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a fragment already wrapped for one activity is attached to a
    // different one.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PhotoSyncDestinationFragment_GeneratedInjector injector = (PhotoSyncDestinationFragment_GeneratedInjector) generatedComponent();
      PhotoSyncDestinationFragment fragment = (PhotoSyncDestinationFragment) this;
      injector.injectPhotoSyncDestinationFragment();
    }
  }
}
