/*
 * Gives typed access to the views of one download list row layout. inflate creates the layout with
 * no parent and hands its root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one that is absent. When every lookup succeeds, bind casts the root to
 * ConstraintLayout and passes it, with the nine found widgets, to the constructor; the end barrier
 * is checked but not kept. All references are final, so a binding never switches to another view
 * tree.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import fr.evlevel.download.R;

public final class DownloadListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton downloadListItemActionButton;

  @NonNull
  public final FrameLayout downloadListItemActionButtonWrapper;

  @NonNull
  public final FrameLayout downloadListItemActionProgressIndicator;

  @NonNull
  public final CircularProgressIndicator downloadListItemProgress;

  @NonNull
  public final ImageView downloadListItemProgressIcon;

  @NonNull
  public final TextView downloadListItemProgressText;

  @NonNull
  public final TextView downloadListItemSubtitle1;

  @NonNull
  public final TextView downloadListItemSubtitle2;

  @NonNull
  public final TextView downloadListItemTitle;

  /**
   * Stores the given references as they are, with no lookup or null check; bind is the route that
   * proves each one exists before calling this.
   */
  public DownloadListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton downloadListItemActionButton,
      @NonNull FrameLayout downloadListItemActionButtonWrapper,
      @NonNull FrameLayout downloadListItemActionProgressIndicator,
      @NonNull CircularProgressIndicator downloadListItemProgress,
      @NonNull ImageView downloadListItemProgressIcon,
      @NonNull TextView downloadListItemProgressText, @NonNull TextView downloadListItemSubtitle1,
      @NonNull TextView downloadListItemSubtitle2, @NonNull TextView downloadListItemTitle) {
    this.rootView = rootView;
    this.downloadListItemActionButton = downloadListItemActionButton;
    this.downloadListItemActionButtonWrapper = downloadListItemActionButtonWrapper;
    this.downloadListItemActionProgressIndicator = downloadListItemActionProgressIndicator;
    this.downloadListItemProgress = downloadListItemProgress;
    this.downloadListItemProgressIcon = downloadListItemProgressIcon;
    this.downloadListItemProgressText = downloadListItemProgressText;
    this.downloadListItemSubtitle1 = downloadListItemSubtitle1;
    this.downloadListItemSubtitle2 = downloadListItemSubtitle2;
    this.downloadListItemTitle = downloadListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new row is not attached anywhere and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_list_item, null, false));
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry all ten IDs below. An
   * absent ID ends in NullPointerException, and a found view or root of the wrong type ends in
   * ClassCastException.
   */
  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out on null, so after a break id names
    // exactly the first absent view, and later views are never searched. For example, if the
    // progress text is absent, the icon check passes and id still holds
    // R.id.downloadListItemProgressText when the throw runs.
    missingId: {
      id = R.id.downloadListItemActionButton;
      ImageButton downloadListItemActionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemActionButton == null) {
        break missingId;
      }

      id = R.id.downloadListItemActionButtonWrapper;
      FrameLayout downloadListItemActionButtonWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemActionButtonWrapper == null) {
        break missingId;
      }

      id = R.id.downloadListItemActionProgressIndicator;
      FrameLayout downloadListItemActionProgressIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemActionProgressIndicator == null) {
        break missingId;
      }

      // The barrier must exist, yet no field keeps it; removing it from the layout still makes
      // bind throw.
      id = R.id.download_list_item_end_barrier;
      Barrier downloadListItemEndBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemEndBarrier == null) {
        break missingId;
      }

      id = R.id.downloadListItemProgress;
      CircularProgressIndicator downloadListItemProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemProgress == null) {
        break missingId;
      }

      id = R.id.downloadListItemProgressIcon;
      ImageView downloadListItemProgressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemProgressIcon == null) {
        break missingId;
      }

      id = R.id.downloadListItemProgressText;
      TextView downloadListItemProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemProgressText == null) {
        break missingId;
      }

      id = R.id.downloadListItemSubtitle1;
      TextView downloadListItemSubtitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemSubtitle1 == null) {
        break missingId;
      }

      id = R.id.downloadListItemSubtitle2;
      TextView downloadListItemSubtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.downloadListItemTitle;
      TextView downloadListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListItemTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast of rootView is where a root
      // that is not a ConstraintLayout fails.
      return new DownloadListItemBinding((ConstraintLayout) rootView, downloadListItemActionButton,
          downloadListItemActionButtonWrapper, downloadListItemActionProgressIndicator,
          downloadListItemProgress, downloadListItemProgressIcon, downloadListItemProgressText,
          downloadListItemSubtitle1, downloadListItemSubtitle2, downloadListItemTitle);
    }
    // getResourceName gives the full package:type/entry name of the last ID tried, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
