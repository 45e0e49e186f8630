/*
 * Binds the media_player_seek_forward layout: a MotionLayout root with two ImageViews and two
 * TextViews. bind verifies the four children by id and throws on the first one missing. It keeps
 * only player_forward_value_applied, and it stores the root under two names, rootView and
 * seekForward, which always refer to the same MotionLayout. inflate builds the tree unattached and
 * hands it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.motion.widget.MotionLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaPlayerSeekForwardBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  public final TextView playerForwardValueApplied;

  /**
   * Identical to rootView; both constructor arguments receive the same cast root in bind.
   */
  public final MotionLayout seekForward;

  public MediaPlayerSeekForwardBinding(@NonNull MotionLayout rootView, TextView playerForwardValueApplied,
      MotionLayout seekForward) {
    this.rootView = rootView;

    this.playerForwardValueApplied = playerForwardValueApplied;
    this.seekForward = seekForward;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Checks player_forward, player_forward_value, player_forward_value_applied and
   * player_forward_value_ripple in that order. Example: if the ripple image is missing, the first
   * three succeed and id ends on player_forward_value_ripple, which the thrown message names.
   */
  public static MediaPlayerSeekForwardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.player_forward;
      ImageView playerForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerForward == null) {
        break missingId;
      }

      id = R.id.player_forward_value;
      TextView playerForwardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerForwardValue == null) {
        break missingId;
      }

      id = R.id.player_forward_value_applied;
      TextView playerForwardValueApplied = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerForwardValueApplied == null) {
        break missingId;
      }

      id = R.id.player_forward_value_ripple;
      ImageView playerForwardValueRipple = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerForwardValueRipple == null) {
        break missingId;
      }

      // The MotionLayout cast is reached only when every child exists; a differently typed root
      // fails here with ClassCastException.
      MotionLayout seekForward = (MotionLayout) rootView;

      return new MediaPlayerSeekForwardBinding(seekForward, playerForwardValueApplied,
          seekForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MediaPlayerSeekForwardBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.media_player_seek_forward, null, false);
    return bind(root);
  }
}
