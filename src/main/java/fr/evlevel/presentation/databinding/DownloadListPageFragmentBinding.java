/*
 * Binds the download list page layout by checking six child IDs under a ConstraintLayout root and
 * keeping four of them. bind walks the lookups in order and throws on the first absent one, naming
 * its resource. The two margin guidelines must exist but are dropped once found. inflate feeds a
 * parentless inflation into bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;

/**
 * Views of the download list page: the list itself and the group shown when it is empty. The root
 * view is kept too.
 */
public final class DownloadListPageFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * A ConstraintLayout Group: setting its visibility is applied to each view the group references
   * in the layout.
   */
  @NonNull
  public final Group downloadListEmpty;

  @NonNull
  public final ImageView downloadListEmptyImage;

  @NonNull
  public final TextView downloadListEmptyText;

  /**
   * Public and unchecked: it assigns whatever it is given, so only bind guarantees the four views
   * are present.
   */
  public DownloadListPageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView downloadList,
      @NonNull Group downloadListEmpty, @NonNull ImageView downloadListEmptyImage,
      @NonNull TextView downloadListEmptyText) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.downloadListEmpty = downloadListEmpty;
    this.downloadListEmptyImage = downloadListEmptyImage;
    this.downloadListEmptyText = downloadListEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_list_page_fragment, null, false));
  }

  @NonNull
  public static DownloadListPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block leaves id holding the ID just tried. If downloadListEmptyText were
    // absent, the message would name that ID and the guidelines would not be looked up.
    missingId: {
      id = R.id.downloadList;
      RecyclerView downloadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.downloadListEmpty;
      Group downloadListEmpty = (Group) ViewBindings.findChildViewById(rootView, id);
      if (downloadListEmpty == null) {
        break missingId;
      }

      id = R.id.downloadListEmptyImage;
      ImageView downloadListEmptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListEmptyImage == null) {
        break missingId;
      }

      id = R.id.downloadListEmptyText;
      TextView downloadListEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListEmptyText == null) {
        break missingId;
      }

      // Both guidelines are required but not stored, so the page fails to bind if either is
      // renamed or removed from the layout.
      id = R.id.download_list_margin_end;
      Guideline downloadListMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downloadListMarginEnd == null) {
        break missingId;
      }

      id = R.id.download_list_margin_start;
      Guideline downloadListMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downloadListMarginStart == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      return new DownloadListPageFragmentBinding(root, downloadList,
          downloadListEmpty, downloadListEmptyImage, downloadListEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
