/*
 * Binds the empty-state layout of the file list: a ConstraintLayout root with a description, an
 * image and a title. bind finds them in that order and throws NullPointerException naming the
 * first absent ID. Otherwise it casts the root and stores all four in public final fields.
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

import fr.evlevel.download.R;

public final class FileListEmptyBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns, so callers may use either.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileListEmptyDesc;

  @NonNull
  public final ImageView fileListEmptyImg;

  @NonNull
  public final TextView fileListEmptyTitle;

  /**
   * Stores the references without checks; only bind verifies them.
   */
  public FileListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileListEmptyDesc, @NonNull ImageView fileListEmptyImg,
      @NonNull TextView fileListEmptyTitle) {
    this.rootView = rootView;
    this.fileListEmptyDesc = fileListEmptyDesc;
    this.fileListEmptyImg = fileListEmptyImg;
    this.fileListEmptyTitle = fileListEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.file_list_empty, null, false));
  }

  @NonNull
  public static FileListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the ID just tried; with no image present, the message names
    // file_list_empty_img and the title is not looked up.
    missingId: {
      id = R.id.file_list_empty_desc;
      TextView fileListEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListEmptyDesc == null) {
        break missingId;
      }

      id = R.id.file_list_empty_img;
      ImageView fileListEmptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListEmptyImg == null) {
        break missingId;
      }

      id = R.id.file_list_empty_title;
      TextView fileListEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListEmptyTitle == null) {
        break missingId;
      }

      // The root cast happens here, after all three lookups; a root that is not a ConstraintLayout
      // gives ClassCastException.
      return new FileListEmptyBinding((ConstraintLayout) rootView, fileListEmptyDesc,
          fileListEmptyImg, fileListEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
