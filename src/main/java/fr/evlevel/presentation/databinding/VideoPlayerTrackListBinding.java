/*
 * Binds one track list section: a LinearLayout root holding a RecyclerView of tracks, a
 * ToggleTextView placeholder and a title text, all three kept. bind checks them in that order and
 * throws a NullPointerException naming the first one absent. VideoPlayerTracksSelectionBinding
 * calls it for both its audio and subtitle containers.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.text.ToggleTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerTrackListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView playerTrackList;
    /**
     * The placeholder has the same ToggleTextView type that each track row uses as its root.
     */
    public final ToggleTextView playerTrackListPlaceholder;
    public final TextView playerTrackTitle;

    public VideoPlayerTrackListBinding(LinearLayout rootView, RecyclerView playerTrackList, ToggleTextView playerTrackListPlaceholder, TextView playerTrackTitle) {
        this.rootView = rootView;
        this.playerTrackList = playerTrackList;
        this.playerTrackListPlaceholder = playerTrackListPlaceholder;
        this.playerTrackTitle = playerTrackTitle;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    public static VideoPlayerTrackListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.video_player_track_list, null, false));
    }

    public static VideoPlayerTrackListBinding bind(View rootView) {
        // If the list is found but the placeholder is absent, id becomes
        // player_track_list_placeholder and the title is never looked up.
        int id = R.id.player_track_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.player_track_list);
        if (recyclerView != null) {
            int placeholderId = R.id.player_track_list_placeholder;
            ToggleTextView toggleTextView = (ToggleTextView) ViewBindings.findChildViewById(rootView, R.id.player_track_list_placeholder);
            if (toggleTextView != null) {
                int titleId = R.id.player_track_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.player_track_title);
                if (textView != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed, so a
                    // wrong root type surfaces as ClassCastException, not as a missing view.
                    return new VideoPlayerTrackListBinding((LinearLayout) rootView, recyclerView, toggleTextView, textView);
                }
                id = titleId;
            } else {
                id = placeholderId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
