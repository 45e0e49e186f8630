/*
 * Binds the media_player_timeline layout: a ConstraintLayout root with two TextViews, a
 * ConstraintLayout Group and a Material Slider. bind finds all four by id and throws a
 * NullPointerException naming the first one absent. Otherwise it stores every child together with
 * the root. inflate creates the tree with no parent and hands the root to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.slider.Slider;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaPlayerTimelineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /** Player time */
  public final TextView playerElapsedTime;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references in the
   * layout.
   */
  public final Group playerTimeGroup;

  /** Player timeline */
  public final Slider playerTimeline;

  /** Player time */
  public final TextView playerTotalTime;

  public MediaPlayerTimelineBinding(ConstraintLayout rootView,
      TextView playerElapsedTime, Group playerTimeGroup,
      Slider playerTimeline, TextView playerTotalTime) {

    this.rootView = rootView;
    this.playerElapsedTime = playerElapsedTime;
    this.playerTimeGroup = playerTimeGroup;
    this.playerTimeline = playerTimeline;
    this.playerTotalTime = playerTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is player_elapsed_time, player_time_group, player_timeline, player_total_time. id
   * is reassigned before each lookup, so the break leaves it on the absent view.
   */
  public static MediaPlayerTimelineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.player_elapsed_time;
      TextView playerElapsedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerElapsedTime == null) {
        break missingId;
      }

      id = R.id.player_time_group;
      Group playerTimeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (playerTimeGroup == null) {
        break missingId;
      }

      id = R.id.player_timeline;
      Slider playerTimeline = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (playerTimeline == null) {
        break missingId;
      }

      id = R.id.player_total_time;
      TextView playerTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerTotalTime == null) {
        break missingId;
      }

      // The root is cast inline after all children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MediaPlayerTimelineBinding((ConstraintLayout) rootView, playerElapsedTime,
          playerTimeGroup, playerTimeline, playerTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MediaPlayerTimelineBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.media_player_timeline, null, false);
    return bind(root);
  }
}
