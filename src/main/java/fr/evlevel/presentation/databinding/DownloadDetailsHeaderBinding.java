/*
 * Binds the views of the download details header layout into typed final fields, so callers reach
 * the speed, ETA, size, state and progress widgets without repeated lookups. inflate builds the
 * layout tree and passes its root to bind; bind can also be called directly on an already inflated
 * tree. bind looks up each child by resource ID, and checks the required ones in a fixed order
 * before it calls the constructor. The first missing required view stops binding with a
 * NullPointerException that names its ID.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import fr.evlevel.download.R;

/**
 * Instances are meant to come from bind, which has already checked the required views; the
 * constructor itself checks nothing.
 */
public final class DownloadDetailsHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final TextView downloadDetailsHeaderDownloadSpeed;

  public final TextView downloadDetailsHeaderEta;

  public final TextView downloadDetailsHeaderSize;

  public final TextView downloadDetailsHeaderSpeedUnit;

  public final TextView downloadDetailsHeaderState;

  public final TextView downloadDetailsHeaderUploadSpeed;

  public final CircularProgressIndicator downloadDetailsProgress;

  public final ImageView downloadDetailsProgressIcon;

  public final TextView downloadDetailsProgressText;

  public DownloadDetailsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downloadDetailsHeaderDownloadSpeed,
      @NonNull TextView downloadDetailsHeaderEta, @NonNull TextView downloadDetailsHeaderSize,
      @NonNull TextView downloadDetailsHeaderSpeedUnit,
      @NonNull TextView downloadDetailsHeaderState,
      @NonNull TextView downloadDetailsHeaderUploadSpeed,
      @NonNull CircularProgressIndicator downloadDetailsProgress,
      @NonNull ImageView downloadDetailsProgressIcon,
      @NonNull TextView downloadDetailsProgressText) {
    this.rootView = rootView;
    this.downloadDetailsHeaderDownloadSpeed = downloadDetailsHeaderDownloadSpeed;
    this.downloadDetailsHeaderEta = downloadDetailsHeaderEta;
    this.downloadDetailsHeaderSize = downloadDetailsHeaderSize;
    this.downloadDetailsHeaderSpeedUnit = downloadDetailsHeaderSpeedUnit;
    this.downloadDetailsHeaderState = downloadDetailsHeaderState;
    this.downloadDetailsHeaderUploadSpeed = downloadDetailsHeaderUploadSpeed;
    this.downloadDetailsProgress = downloadDetailsProgress;
    this.downloadDetailsProgressIcon = downloadDetailsProgressIcon;
    this.downloadDetailsProgressText = downloadDetailsProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDetailsHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add getRoot() to a hierarchy.
    return bind(inflater.inflate(R.layout.download_details_header, null, false));
  }

  @NonNull
  public static DownloadDetailsHeaderBinding bind(@NonNull final View rootView) {
    // This result is never null-checked, so the layout may omit this barrier and binding still
    // succeeds; only a view of another type under this ID would fail, in the cast.
    final Barrier downloadDetailsGuidelineBottom = 
        (Barrier) ViewBindings.findChildViewById(rootView, R.id.download_details_guideline_bottom);

    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    // If downloadDetailsHeaderEta is absent, id still equals R.id.downloadDetailsHeaderEta when
    // control leaves the block.
    int id;
    // Every failed check breaks out to the throw below the block; only a run where all required
    // views are found reaches the return.
    missingId: {
      id = R.id.download_details_guideline_end;
      final Guideline downloadDetailsGuidelineEnd = 
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.download_details_guideline_start;
      // Fetched as a plain View, so any view type with this ID passes. Like the end guideline, it
      // must exist for binding to succeed, although no field holds it.
      final View downloadDetailsGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsGuidelineStart == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeaderDownloadSpeed;
      final TextView downloadDetailsHeaderDownloadSpeed = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeaderEta;
      final TextView downloadDetailsHeaderEta = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderEta == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeaderSize;
      final TextView downloadDetailsHeaderSize = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderSize == null) {
        break missingId;
      }

      id = R.id.download_details_header_speed_unit;
      final TextView downloadDetailsHeaderSpeedUnit = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderSpeedUnit == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeaderState;
      final TextView downloadDetailsHeaderState = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderState == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeaderUploadSpeed;
      final TextView downloadDetailsHeaderUploadSpeed = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeaderUploadSpeed == null) {
        break missingId;
      }

      id = R.id.downloadDetailsProgress;
      final CircularProgressIndicator downloadDetailsProgress = 
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsProgress == null) {
        break missingId;
      }

      id = R.id.downloadDetailsProgressIcon;
      final ImageView downloadDetailsProgressIcon = 
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsProgressIcon == null) {
        break missingId;
      }

      id = R.id.downloadDetailsProgressText;
      final TextView downloadDetailsProgressText = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsProgressText == null) {
        break missingId;
      }

      // Optional like the bottom barrier: a null result is accepted and does not stop binding.
      final Barrier downloadDetailsSpeedBarrier = 
          (Barrier) ViewBindings.findChildViewById(rootView, R.id.download_details_speed_barrier);

      final ConstraintLayout root = (ConstraintLayout) rootView;

      return new DownloadDetailsHeaderBinding(
          root,
          downloadDetailsHeaderDownloadSpeed, downloadDetailsHeaderEta, downloadDetailsHeaderSize,
          downloadDetailsHeaderSpeedUnit, downloadDetailsHeaderState, downloadDetailsHeaderUploadSpeed,
          downloadDetailsProgress, downloadDetailsProgressIcon, downloadDetailsProgressText);
    }
    // getResourceName gives the name in package:type/entry form, so the message ends with the
    // entry name of the ID that failed, such as id/downloadDetailsHeaderEta.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
