/*
 * Binds the PDF preview screen: a button, a page image, a card, and title and subtitle texts under
 * a CoordinatorLayout root. bind finds the button, casts the root, then requires the page, card,
 * subtitle and title. A guideline is looked up, but its absence is allowed and its result is not
 * kept. Any required child missing ends in a NullPointerException naming its id.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;

public final class PreviewPdfFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton previewPdfButton;

  @NonNull
  public final ImageView previewPdfPage;

  @NonNull
  public final MaterialCardView previewPdfPageCard;

  @NonNull
  public final TextView previewPdfSubtitle;

  @NonNull
  public final TextView previewPdfTitle;

  public PreviewPdfFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton previewPdfButton,
      @NonNull ImageView previewPdfPage, @NonNull MaterialCardView previewPdfPageCard,
      @NonNull TextView previewPdfSubtitle, @NonNull TextView previewPdfTitle) {
    this.rootView = rootView;
    this.previewPdfButton = previewPdfButton;
    this.previewPdfPage = previewPdfPage;
    this.previewPdfPageCard = previewPdfPageCard;
    this.previewPdfSubtitle = previewPdfSubtitle;
    this.previewPdfTitle = previewPdfTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPdfFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast follows this lookup, so a root lacking the button reports the missing id
      // before its type is checked.
      id = R.id.previewPdfButton;
      MaterialButton previewPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPdfButton == null) {
        break missingId;
      }

      // The root view must be a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.preview_pdf_page;
      ImageView previewPdfPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPdfPage == null) {
        break missingId;
      }

      // Required: a layout with the page image but no card still fails here.
      id = R.id.preview_pdf_page_card;
      MaterialCardView previewPdfPageCard = ViewBindings.findChildViewById(rootView, id);
      if (previewPdfPageCard == null) {
        break missingId;
      }

      // Optional view: its absence is not an error.
      Guideline previewPdfPageGuideline = ViewBindings.findChildViewById(rootView,
          R.id.preview_pdf_page_guideline);

      // The optional guideline lookup never assigns id, so a later failure still names the correct
      // view.
      id = R.id.previewPdfSubtitle;
      TextView previewPdfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (previewPdfSubtitle == null) {
        break missingId;
      }

      id = R.id.previewPdfTitle;
      TextView previewPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewPdfTitle == null) {
        break missingId;
      }

      // The guideline is not passed to the holder, whether or not it was found.
      return new PreviewPdfFragmentBinding(root, previewPdfButton,
          previewPdfPage, previewPdfPageCard, previewPdfSubtitle, previewPdfTitle);
    }
    // For example, if preview_pdf_page_card is absent, id equals R.id.preview_pdf_page_card when
    // the break is taken, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviewPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, then binds.
    return bind(inflater.inflate(R.layout.preview_pdf_fragment, null, false));
  }
}
