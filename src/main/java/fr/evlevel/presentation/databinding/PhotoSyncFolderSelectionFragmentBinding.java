/*
 * Binds the photo_sync_folder_selection_fragment layout, exposing its ConstraintLayout root, a
 * RecyclerView and a validate button. bind requires a card, the list and the button to be present,
 * checked in that order. It casts the root only after all three are found. The first absent ID
 * ends binding with an exception naming it, and inflate inflates detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.card.PaddingCardView;

public final class PhotoSyncFolderSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton validateButton;

  public PhotoSyncFolderSelectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.list = list;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncFolderSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_card;
      // The PaddingCardView is checked first and must exist, but only its presence is checked. If
      // it is absent, its ID is reported even when the list is missing too.
      PaddingCardView buttonCard = (PaddingCardView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.list;
      // The view at R.id.list must be a RecyclerView, or the cast throws ClassCastException.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.validate_button;
      MaterialButton validateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The binding keeps only the list and the button, not the card.
      return new PhotoSyncFolderSelectionFragmentBinding(root, list, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of the three IDs failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncFolderSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller must attach it.
    return bind(inflater.inflate(R.layout.photo_sync_folder_selection_fragment, null, false));
  }
}
