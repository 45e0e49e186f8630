/*
 * Contract the activity component implements to inject VideoPlayerActivity.
 */
package downloadapp.presentation.open.video.player.ui;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity();
}
