/*
 * Hilt injection base for a MediaPlayerActivity subclass: the constructor registers a listener
 * that injects once a context exists, and generatedComponent lazily builds the component that the
 * listener uses.
 */
package downloadapp.presentation.open.video.player.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import downloadapp.presentation.open.common.media.ui.MediaPlayerActivity;

public abstract class Hilt_VideoPlayerActivity extends MediaPlayerActivity implements GeneratedComponentManager {

  /**
   * Volatile so the unlocked read in generatedComponent sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VideoPlayerActivity() {
    addOnContextAvailableListener(new VideoPlayerActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the second null test under the lock stops two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
