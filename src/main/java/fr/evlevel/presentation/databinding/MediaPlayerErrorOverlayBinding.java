/*
 * Binds the media_player_error_overlay layout: a ConstraintLayout root with a Button, two
 * TextViews, an ImageView and two Guidelines. bind resolves all six children by id and stops at
 * the first missing one with a NullPointerException that names it. Only the button and the two
 * text views are kept, alongside the root. Unlike most bindings here, the root is a public field,
 * so callers can read it directly as well as through getRoot.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaPlayerErrorOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button openFallback;

  public final TextView playerErrorDescription;

  public final TextView playerErrorTitle;

  public MediaPlayerErrorOverlayBinding(ConstraintLayout rootView,
      Button openFallback, TextView playerErrorDescription,
      TextView playerErrorTitle) {

    this.rootView = rootView;
    this.openFallback = openFallback;
    this.playerErrorDescription = playerErrorDescription;
    this.playerErrorTitle = playerErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks openFallback, player_error_description, player_error_image, player_error_left_guide,
   * player_error_right_guide and player_error_title in that order. The image and both guidelines
   * must be present but are dropped afterwards. Example: with both guidelines absent, the check
   * stops at player_error_left_guide and the right guide is never looked up, so the message names
   * only the left one.
   */
  public static MediaPlayerErrorOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.openFallback;
      Button openFallback = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openFallback == null) {
        break missingId;
      }

      id = R.id.player_error_description;
      TextView playerErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorDescription == null) {
        break missingId;
      }

      id = R.id.player_error_image;
      ImageView playerErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorImage == null) {
        break missingId;
      }

      id = R.id.player_error_left_guide;
      Guideline playerErrorLeftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorLeftGuide == null) {
        break missingId;
      }

      id = R.id.player_error_right_guide;
      Guideline playerErrorRightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorRightGuide == null) {
        break missingId;
      }

      id = R.id.player_error_title;
      TextView playerErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerErrorTitle == null) {
        break missingId;
      }

      // The root is cast inline after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new MediaPlayerErrorOverlayBinding((ConstraintLayout) rootView, openFallback,
          playerErrorDescription, playerErrorTitle);
    }
    // id still holds the last id assigned before the break, which is the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MediaPlayerErrorOverlayBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.media_player_error_overlay, null, false);
    return bind(root);
  }
}
