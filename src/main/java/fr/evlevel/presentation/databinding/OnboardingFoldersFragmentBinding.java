/*
 * Holds typed references to the folders layout: a NestedScrollView root, a RecyclerView list and a
 * validate button. inflate creates the layout detached and calls bind. bind casts the root first,
 * then finds the two children in order, throwing a NullPointerException that names the first one
 * that is absent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingFoldersFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final RecyclerView foldersList;

  public final MaterialButton foldersValidateButton;

  public OnboardingFoldersFragmentBinding(@NonNull NestedScrollView rootView, RecyclerView foldersList,
      MaterialButton foldersValidateButton) {
    this.rootView = rootView;
    this.foldersList = foldersList;
    this.foldersValidateButton = foldersValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  /**
   * Inflates with no parent and without attaching, so the caller owns placing the returned root in
   * a hierarchy.
   */
  public static OnboardingFoldersFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_folders_fragment, null, false));
  }

  
  public static OnboardingFoldersFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException even when both children exist.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.folders_list;
      RecyclerView foldersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (foldersList == null) {
        break missingId;
      }

      id = R.id.folders_validate_button;
      MaterialButton foldersValidateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (foldersValidateButton == null) {
        break missingId;
      }

      return new OnboardingFoldersFragmentBinding(rootView_, foldersList, foldersValidateButton);
    }
    // Either folders_list or folders_validate_button ends up named here. Only an id whose lookup
    // returned null can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
