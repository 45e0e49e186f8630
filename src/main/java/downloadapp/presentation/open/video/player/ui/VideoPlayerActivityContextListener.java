/*
 * Runs the video player activity's Hilt injection when its context becomes available: the host's
 * injected flag is set first, then the component is fetched and injects; any later callback finds
 * the flag set and does nothing.
 */
package downloadapp.presentation.open.video.player.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class VideoPlayerActivityContextListener implements OnContextAvailableListener {
  public final Hilt_VideoPlayerActivity host;

  public VideoPlayerActivityContextListener(Hilt_VideoPlayerActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!host.injected) {
      host.injected = true;
      VideoPlayerActivity_GeneratedInjector injector = (VideoPlayerActivity_GeneratedInjector) host.generatedComponent();
      injector.injectVideoPlayerActivity();
    }
  }
}
