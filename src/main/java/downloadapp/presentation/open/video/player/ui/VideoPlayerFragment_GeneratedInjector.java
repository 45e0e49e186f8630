/*
 * Contract the fragment component implements to inject VideoPlayerFragment.
 */
package downloadapp.presentation.open.video.player.ui;

public interface VideoPlayerFragment_GeneratedInjector {
  void injectVideoPlayerFragment();
}
