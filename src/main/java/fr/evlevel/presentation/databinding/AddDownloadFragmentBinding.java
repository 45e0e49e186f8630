/*
 * Binds the add-download screen's layout. inflate builds the view tree and passes it to bind,
 * which looks up each required child by resource id and then builds one immutable holder with the
 * root and the children callers need. A lookup that returns null stops bind at once, and the id of
 * that first missing view is turned into its resource name for the thrown error. Several views,
 * such as the barrier, guidelines, headers, divider and scroll view, must be present for binding
 * to succeed but are not kept in a field. The nested file selector is wrapped in its own
 * FileSelectBinding.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.StickyButton;
import fr.evlevel.lib.ui.base.text.ToggleTextView;

public final class AddDownloadFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as a CoordinatorLayout;
   * bind obtains it by casting the view it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addDownloadContent;

  @NonNull
  public final TextView addDownloadDestinationFolder;

  @NonNull
  public final TextView addDownloadDestinationPartition;

  @NonNull
  public final TextView addDownloadDestinationWarning;

  /**
   * Not a view but a nested binding, created in bind by calling FileSelectBinding.bind on the
   * child found under the addDownloadFile id, so that layout's own views are reached through this
   * object.
   */
  @NonNull
  public final FileSelectBinding addDownloadFile;

  @NonNull
  public final ToggleTextView addDownloadFileButton;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to every view it references
   * rather than to a single widget.
   */
  @NonNull
  public final Group addDownloadLink;

  @NonNull
  public final ToggleTextView addDownloadLinkButton;

  @NonNull
  public final TextInputLayout addDownloadLinkField;

  @NonNull
  public final MaterialButton addDownloadSelectDestinationButton;

  @NonNull
  public final StickyButton addDownloadValidate;

  /**
   * Only assigns references and performs no lookups or null checks; bind is the path that takes
   * every argument from the same inflated tree.
   */
  public AddDownloadFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout addDownloadContent,
      @NonNull TextView addDownloadDestinationFolder,
      @NonNull TextView addDownloadDestinationPartition,
      @NonNull TextView addDownloadDestinationWarning, @NonNull FileSelectBinding addDownloadFile,
      @NonNull ToggleTextView addDownloadFileButton, @NonNull Group addDownloadLink,
      @NonNull ToggleTextView addDownloadLinkButton, @NonNull TextInputLayout addDownloadLinkField,
      @NonNull MaterialButton addDownloadSelectDestinationButton,
      @NonNull StickyButton addDownloadValidate) {
    this.rootView = rootView;
    this.addDownloadContent = addDownloadContent;
    this.addDownloadDestinationFolder = addDownloadDestinationFolder;
    this.addDownloadDestinationPartition = addDownloadDestinationPartition;
    this.addDownloadDestinationWarning = addDownloadDestinationWarning;
    this.addDownloadFile = addDownloadFile;
    this.addDownloadFileButton = addDownloadFileButton;
    this.addDownloadLink = addDownloadLink;
    this.addDownloadLinkButton = addDownloadLinkButton;
    this.addDownloadLinkField = addDownloadLinkField;
    this.addDownloadSelectDestinationButton = addDownloadSelectDestinationButton;
    this.addDownloadValidate = addDownloadValidate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the inflated root unattached, and the
    // layout_ attributes on the layout's root element are not turned into layout parameters.
    return bind(inflater.inflate(R.layout.add_download_fragment, null, false));
  }

  @NonNull
  public static AddDownloadFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.addDownloadContent;
      ConstraintLayout addDownloadContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadContent == null) {
        break missingId;
      }

      // The barrier must exist for binding to succeed even though the result stores no reference
      // to it; the same holds below for the folder icon, both guidelines, both headers, the link
      // divider, the link header and the scroll view.
      id = R.id.add_download_destination_barrier;
      Barrier addDownloadDestinationBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadDestinationBarrier == null) {
        break missingId;
      }

      id = R.id.addDownloadDestinationFolder;
      TextView addDownloadDestinationFolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadDestinationFolder == null) {
        break missingId;
      }

      id = R.id.addDownloadDestinationPartition;
      TextView addDownloadDestinationPartition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadDestinationPartition == null) {
        break missingId;
      }

      id = R.id.addDownloadDestinationWarning;
      TextView addDownloadDestinationWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadDestinationWarning == null) {
        break missingId;
      }

      id = R.id.addDownloadFile;
      // Looked up as a plain View, since it is handed straight to FileSelectBinding.bind rather
      // than cast to a widget type.
      View addDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (addDownloadFile == null) {
        break missingId;
      }
      FileSelectBinding binding_addDownloadFile = FileSelectBinding.bind(addDownloadFile);

      id = R.id.addDownloadFileButton;
      ToggleTextView addDownloadFileButton = (ToggleTextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadFileButton == null) {
        break missingId;
      }

      id = R.id.add_download_folder_icon;
      ImageView addDownloadFolderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadFolderIcon == null) {
        break missingId;
      }

      id = R.id.add_download_guideline_end;
      Guideline addDownloadGuidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.add_download_guideline_start;
      Guideline addDownloadGuidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadGuidelineStart == null) {
        break missingId;
      }

      id = R.id.add_download_header_1;
      TextView addDownloadHeader1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadHeader1 == null) {
        break missingId;
      }

      id = R.id.add_download_header_2;
      TextView addDownloadHeader2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadHeader2 == null) {
        break missingId;
      }

      id = R.id.addDownloadLink;
      Group addDownloadLink = (Group) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadLink == null) {
        break missingId;
      }

      id = R.id.addDownloadLinkButton;
      ToggleTextView addDownloadLinkButton = (ToggleTextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadLinkButton == null) {
        break missingId;
      }

      id = R.id.add_download_link_divider;
      View addDownloadLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (addDownloadLinkDivider == null) {
        break missingId;
      }

      id = R.id.addDownloadLinkField;
      TextInputLayout addDownloadLinkField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadLinkField == null) {
        break missingId;
      }

      id = R.id.addDownloadLinkHeader;
      TextView addDownloadLinkHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadLinkHeader == null) {
        break missingId;
      }

      id = R.id.addDownloadSelectDestinationButton;
      MaterialButton addDownloadSelectDestinationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadSelectDestinationButton == null) {
        break missingId;
      }

      id = R.id.addDownloadValidate;
      StickyButton addDownloadValidate = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (addDownloadValidate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout makes bind
      // fail with a ClassCastException instead of the missing-view error.
      CoordinatorLayout rootView0 = (CoordinatorLayout) rootView;

      return new AddDownloadFragmentBinding(rootView0, addDownloadContent, addDownloadDestinationFolder,
          addDownloadDestinationPartition, addDownloadDestinationWarning, binding_addDownloadFile,
          addDownloadFileButton, addDownloadLink, addDownloadLinkButton, addDownloadLinkField,
          addDownloadSelectDestinationButton, addDownloadValidate);
    }
    // Reached only through a break. For example, if every lookup up to addDownloadLinkButton
    // succeeds but addDownloadLinkField is absent, id holds R.id.addDownloadLinkField,
    // getResourceName gives its full package-qualified name, and the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
