/*
 * Injection hook that the fragment's component implements, invoked once when the fragment
 * attaches.
 */
package downloadapp.presentation.share.open.audio.player.ui;

public interface MusicPlayerFragment_GeneratedInjector {
    void injectMusicPlayerFragment$1();
}
