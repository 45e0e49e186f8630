/*
 * Binds the music_player_info layout: album, artist and title text views plus a shaped cover image
 * under a ConstraintLayout root. bind checks the four stored children in order and throws a
 * NullPointerException naming the first one that is missing. MusicPlayerControlsBinding.bind also
 * calls it on that layout's player_info child.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import fr.evlevel.download.R;

public final class MusicPlayerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView playerAlbum;

  @NonNull
  public final TextView playerArtist;

  @NonNull
  public final ShapeableImageView playerCover;

  @NonNull
  public final TextView playerTitle;

  public MusicPlayerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playerAlbum,
      @NonNull TextView playerArtist, @NonNull ShapeableImageView playerCover,
      @NonNull TextView playerTitle) {
    this.rootView = rootView;
    this.playerAlbum = playerAlbum;
    this.playerArtist = playerArtist;
    this.playerCover = playerCover;
    this.playerTitle = playerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.music_player_info, null, false));
  }

  @NonNull
  public static MusicPlayerInfoBinding bind(@NonNull View rootView) {
    // id is set before each required lookup, and the middle lookup passes its id directly, so the
    // error can only name album, artist, cover or title.
    int id;
    missingId: {
      // Optional view: not present in every layout variant, so no null check
      Guideline middle = ViewBindings.findChildViewById(rootView, R.id.middle);

      id = R.id.player_album;
      TextView playerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbum == null) {
        break missingId;
      }

      id = R.id.player_artist;
      TextView playerArtist = ViewBindings.findChildViewById(rootView, id);
      if (playerArtist == null) {
        break missingId;
      }

      id = R.id.player_cover;
      ShapeableImageView playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.player_title;
      TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all lookups; when MusicPlayerControlsBinding.bind
      // calls this, its player_info child must therefore be a ConstraintLayout.
      return new MusicPlayerInfoBinding((ConstraintLayout) rootView, playerAlbum, playerArtist,
          playerCover, playerTitle);
    }
    // For example, a layout lacking player_cover throws with the resource name of player_cover,
    // because id was set just before that lookup and the earlier two succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
