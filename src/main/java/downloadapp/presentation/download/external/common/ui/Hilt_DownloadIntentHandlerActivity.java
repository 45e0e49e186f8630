/*
 * Adds Hilt injection to DownloadIntentHandlerActivity on top of AppCompatActivity. Each
 * constructor registers a context-available listener that calls the injector once, taking it from
 * a lazily built ActivityComponentManager, and view models are created through Hilt's activity
 * factory.
 */
package downloadapp.presentation.download.external.common.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import fr.evlevel.download.R;

public abstract class Hilt_DownloadIntentHandlerActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile and locked on componentManagerLock so the double-checked creation in
   * generatedComponent publishes only a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Checked by the listener so injection runs at most once per instance.
   */
  public boolean injected = false;

  public Hilt_DownloadIntentHandlerActivity() {
    super();
    _initHiltInternal();
  }

  @SuppressWarnings("this-escape")
  public Hilt_DownloadIntentHandlerActivity(int contentLayoutId) {
    super(R.layout.activity_external_download_handler);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this listener rather than done in the constructor, so it runs once
    // the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          DownloadIntentHandlerActivity_GeneratedInjector injector = (DownloadIntentHandlerActivity_GeneratedInjector) generatedComponent();
          DownloadIntentHandlerActivity activity = (DownloadIntentHandlerActivity) Hilt_DownloadIntentHandlerActivity.this;
          injector.injectDownloadIntentHandlerActivity();
        }
      }
    });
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
    // Passes the default factory to Hilt's activity factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
