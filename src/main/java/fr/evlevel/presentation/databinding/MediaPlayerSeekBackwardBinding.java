/*
 * Binds the media_player_seek_backward layout, whose root is a MotionLayout holding two ImageViews
 * and two TextViews. bind checks all four children by id and fails on the first absent one. On
 * success it keeps just one TextView and records the root twice, as rootView and as seekBackward,
 * so both names point at the same MotionLayout. inflate inflates without a parent and delegates to
 * bind.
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

public final class MediaPlayerSeekBackwardBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  public final TextView playerBackwardValueApplied;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  public final MotionLayout seekBackward;

  public MediaPlayerSeekBackwardBinding(@NonNull MotionLayout rootView, TextView playerBackwardValueApplied,
      MotionLayout seekBackward) {
    this.rootView = rootView;

    this.playerBackwardValueApplied = playerBackwardValueApplied;
    this.seekBackward = seekBackward;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is player_backward, player_backward_value, player_backward_value_applied,
   * player_backward_value_ripple. Only the applied-value text view survives into the binding; the
   * other three are presence checks only.
   */
  public static MediaPlayerSeekBackwardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.player_backward;
      ImageView playerBackward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerBackward == null) {
        break missingId;
      }

      id = R.id.player_backward_value;
      TextView playerBackwardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerBackwardValue == null) {
        break missingId;
      }

      id = R.id.player_backward_value_applied;
      TextView playerBackwardValueApplied = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerBackwardValueApplied == null) {
        break missingId;
      }

      id = R.id.player_backward_value_ripple;
      ImageView playerBackwardValueRipple = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerBackwardValueRipple == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view NullPointerException.
      MotionLayout seekBackward = (MotionLayout) rootView;

      return new MediaPlayerSeekBackwardBinding(seekBackward, playerBackwardValueApplied,
          seekBackward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MediaPlayerSeekBackwardBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.media_player_seek_backward, null, false);
    return bind(root);
  }
}
