/*
 * Wraps the inflated music_player_controls layout with typed references to its five image buttons
 * (shuffle, previous, play/pause, next, repeat), the bottom-controls group, and two nested
 * bindings for the track info and the timeline. Callers either inflate the layout through inflate
 * or hand an existing view to bind; both paths end in bind. bind resolves every required child id
 * in a fixed order and builds the object only when all of them are found. The first missing id
 * stops the lookup and is reported by its resource name in a NullPointerException. Besides the
 * stored views, bind also requires a barrier, three guidelines and a progress bar to exist.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;

public final class MusicPlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group playerBottomControls;

  /**
   * Sub-binding built by MusicPlayerInfoBinding.bind over the player_info child; the album,
   * artist, cover and title views are reached through it, not through this class.
   */
  @NonNull
  public final MusicPlayerInfoBinding playerInfo;

  @NonNull
  public final ImageButton playerNext;

  @NonNull
  public final ImageButton playerPlayPause;

  @NonNull
  public final ImageButton playerPrevious;

  @NonNull
  public final ImageButton playerRepeat;

  @NonNull
  public final ImageButton playerShuffle;

  /**
   * Sub-binding for the player_timeline child, created by MediaPlayerTimelineBinding.bind during
   * bind.
   */
  @NonNull
  public final MediaPlayerTimelineBinding playerTimeline;

  public MusicPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group playerBottomControls, @NonNull MusicPlayerInfoBinding playerInfo,
      @NonNull ImageButton playerNext, @NonNull ImageButton playerPlayPause,
      @NonNull ImageButton playerPrevious, @NonNull ImageButton playerRepeat,
      @NonNull ImageButton playerShuffle, @NonNull MediaPlayerTimelineBinding playerTimeline) {
    this.rootView = rootView;
    this.playerBottomControls = playerBottomControls;
    this.playerInfo = playerInfo;
    this.playerNext = playerNext;
    this.playerPlayPause = playerPlayPause;
    this.playerPrevious = playerPrevious;
    this.playerRepeat = playerRepeat;
    this.playerShuffle = playerShuffle;
    this.playerTimeline = playerTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached view whose root layout_ attributes
    // are not applied, so the caller must add getRoot() to its own container.
    return bind(inflater.inflate(R.layout.music_player_controls, null, false));
  }

  @NonNull
  public static MusicPlayerControlsBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked; after a break it still names the view that was not
    // found, and the error message after the block relies on that.
    int id;
    missingId: {
      id = R.id.player_bottom_buttons_barrier;
      // findChildViewById takes its type from the assignment, so a view with this id of another
      // class fails with ClassCastException instead of the missing-view error. The barrier must be
      // present, but it is not kept.
      Barrier playerBottomButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.player_bottom_controls;
      Group playerBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomControls == null) {
        break missingId;
      }

      id = R.id.player_bottom_guideline;
      Guideline playerBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomGuideline == null) {
        break missingId;
      }

      id = R.id.player_info;
      View playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }
      // Binding the nested layout here means a missing child inside player_info throws from
      // MusicPlayerInfoBinding.bind, naming that inner id, before the remaining ids of this layout
      // are checked; that bind also casts player_info to ConstraintLayout.
      MusicPlayerInfoBinding binding_playerInfo = MusicPlayerInfoBinding.bind(playerInfo);

      // Required to exist under this root but not exposed; MusicPlayerFragmentBinding looks up the
      // same id from its own root.
      id = R.id.player_loading;
      ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerLoading == null) {
        break missingId;
      }

      id = R.id.player_next;
      ImageButton playerNext = ViewBindings.findChildViewById(rootView, id);
      if (playerNext == null) {
        break missingId;
      }

      id = R.id.player_play_pause;
      ImageButton playerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayPause == null) {
        break missingId;
      }

      id = R.id.player_previous;
      ImageButton playerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (playerPrevious == null) {
        break missingId;
      }

      id = R.id.player_repeat;
      ImageButton playerRepeat = ViewBindings.findChildViewById(rootView, id);
      if (playerRepeat == null) {
        break missingId;
      }

      id = R.id.player_shuffle;
      ImageButton playerShuffle = ViewBindings.findChildViewById(rootView, id);
      if (playerShuffle == null) {
        break missingId;
      }

      id = R.id.player_timeline;
      View playerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (playerTimeline == null) {
        break missingId;
      }
      MediaPlayerTimelineBinding binding_playerTimeline = MediaPlayerTimelineBinding.bind(playerTimeline);

      // Both seek guidelines are checked for presence only.
      id = R.id.seek_backward_start;
      Guideline seekBackwardStart = ViewBindings.findChildViewById(rootView, id);
      if (seekBackwardStart == null) {
        break missingId;
      }

      id = R.id.seek_forward_start;
      Guideline seekForwardStart = ViewBindings.findChildViewById(rootView, id);
      if (seekForwardStart == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new MusicPlayerControlsBinding((ConstraintLayout) rootView, playerBottomControls,
          binding_playerInfo, playerNext, playerPlayPause, playerPrevious, playerRepeat,
          playerShuffle, binding_playerTimeline);
    }
    // Reached only through a break. For example, if player_next is absent, id still holds
    // R.id.player_next, and the message ends with its full resource name, of the form
    // package:id/player_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
