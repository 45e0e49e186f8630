/*
 * Base for MainActivity on AppCompatActivity that injects it through its activity component. Each
 * constructor registers a context-available listener that performs injection once,
 * generatedComponent builds an ActivityComponentManager lazily under double-checked locking, and
 * ViewModels come from Hilt's activity factories.
 */
package downloadapp.presentation.main.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared with the listener, which flips it before injecting so injection happens once.
   */
  public boolean injected = false;

  public Hilt_MainActivity() {
    // Injection is deferred to this listener because no context exists while the constructor runs.
    addOnContextAvailableListener(new Hilt_MainActivity$1(this));
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    addOnContextAvailableListener(new Hilt_MainActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
