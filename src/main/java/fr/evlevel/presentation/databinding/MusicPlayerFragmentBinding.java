/*
 * Binds the music_player_fragment layout, whose root must be a CoordinatorLayout holding the
 * controls, an error overlay, a loading indicator and a dismissible warning card. bind resolves
 * each child in order and wraps the three composite children in their own bindings, so a failure
 * deep inside the controls surfaces from MusicPlayerControlsBinding.bind. The first missing id
 * ends the lookup with a NullPointerException that names it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.databinding.DismissibleWarningCardBinding;

public final class MusicPlayerFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MusicPlayerControlsBinding musicPlayerControls;

  @NonNull
  public final MediaPlayerErrorOverlayBinding playerErrorOverlay;

  @NonNull
  public final ProgressBar playerLoading;

  @NonNull
  public final DismissibleWarningCardBinding playerWarning;

  public MusicPlayerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MusicPlayerControlsBinding musicPlayerControls,
      @NonNull MediaPlayerErrorOverlayBinding playerErrorOverlay,
      @NonNull ProgressBar playerLoading, @NonNull DismissibleWarningCardBinding playerWarning) {
    this.rootView = rootView;
    this.musicPlayerControls = musicPlayerControls;
    this.playerErrorOverlay = playerErrorOverlay;
    this.playerLoading = playerLoading;
    this.playerWarning = playerWarning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.music_player_fragment, null, false));
  }

  @NonNull
  public static MusicPlayerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.music_player_controls;
      View musicPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerControls == null) {
        break missingId;
      }
      // The nested bind runs at once, so all of the controls' own required ids, including their
      // player_loading, are checked before player_error_overlay is looked up.
      MusicPlayerControlsBinding binding_musicPlayerControls = MusicPlayerControlsBinding.bind(musicPlayerControls);

      id = R.id.player_error_overlay;
      View playerErrorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorOverlay == null) {
        break missingId;
      }
      MediaPlayerErrorOverlayBinding binding_playerErrorOverlay = MediaPlayerErrorOverlayBinding.bind(playerErrorOverlay);

      id = R.id.player_loading;
      // MusicPlayerControlsBinding.bind has already required a player_loading inside the controls
      // subtree, so this search can return that same view; with several matches, it returns the
      // first one reached in child order.
      ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerLoading == null) {
        break missingId;
      }

      id = R.id.player_warning;
      View playerWarning = ViewBindings.findChildViewById(rootView, id);
      if (playerWarning == null) {
        break missingId;
      }
      DismissibleWarningCardBinding binding_playerWarning = DismissibleWarningCardBinding.bind(playerWarning);

      // The CoordinatorLayout cast comes last, so a wrong root type is reported only once all four
      // children have been found.
      return new MusicPlayerFragmentBinding((CoordinatorLayout) rootView, binding_musicPlayerControls,
          binding_playerErrorOverlay, playerLoading, binding_playerWarning);
    }
    // id still holds the last id tried, so the message names the missing view; for example, it
    // names player_warning when only the warning card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
