package downloadapp.presentation.download.external.common.ui;

/**
 * The activity's component is cast to this type when its context first becomes available.
 */
public interface DownloadIntentHandlerActivity_GeneratedInjector {
  void injectDownloadIntentHandlerActivity();
}
