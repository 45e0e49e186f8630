/*
 * Binds a partition layout with a FrameLayout root and six required children: a clean button, a
 * card container, an eject button, a filling progress bar, its text and a name button. bind looks
 * them up in that order, stops at the first absent one and throws NullPointerException with its
 * resource name. Only after all six are found is the root cast and every view kept in a final
 * field. inflate runs bind on a parentless inflation.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;

public final class FileHomePartitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton fileHomePartitionClean;

  @NonNull
  public final CardView fileHomePartitionContainer;

  @NonNull
  public final MaterialButton fileHomePartitionEject;

  /**
   * A plain ProgressBar; nothing here sets its range or value, which is left to whoever holds the
   * binding.
   */
  @NonNull
  public final ProgressBar fileHomePartitionFilling;

  @NonNull
  public final MaterialTextView fileHomePartitionFillingText;

  /**
   * The name is a MaterialButton rather than a text view, so it is clickable like the other two
   * buttons.
   */
  @NonNull
  public final MaterialButton fileHomePartitionName;

  /**
   * Assigns all seven references without checks; bind is the path that guarantees they exist.
   */
  public FileHomePartitionBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton fileHomePartitionClean,
      @NonNull CardView fileHomePartitionContainer, @NonNull MaterialButton fileHomePartitionEject,
      @NonNull ProgressBar fileHomePartitionFilling,
      @NonNull MaterialTextView fileHomePartitionFillingText,
      @NonNull MaterialButton fileHomePartitionName) {
    this.rootView = rootView;
    this.fileHomePartitionClean = fileHomePartitionClean;
    this.fileHomePartitionContainer = fileHomePartitionContainer;
    this.fileHomePartitionEject = fileHomePartitionEject;
    this.fileHomePartitionFilling = fileHomePartitionFilling;
    this.fileHomePartitionFillingText = fileHomePartitionFillingText;
    this.fileHomePartitionName = fileHomePartitionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileHomePartitionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.file_home_partition, null, false));
  }

  @NonNull
  public static FileHomePartitionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if, say, the eject button is absent, the message names
    // file_home_partition_eject and the last three views are never searched.
    missingId: {
      id = R.id.file_home_partition_clean;
      MaterialButton fileHomePartitionClean = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionClean == null) {
        break missingId;
      }

      id = R.id.file_home_partition_container;
      CardView fileHomePartitionContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionContainer == null) {
        break missingId;
      }

      id = R.id.file_home_partition_eject;
      MaterialButton fileHomePartitionEject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionEject == null) {
        break missingId;
      }

      id = R.id.fileHomePartitionFilling;
      ProgressBar fileHomePartitionFilling = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionFilling == null) {
        break missingId;
      }

      id = R.id.file_home_partition_filling_text;
      MaterialTextView fileHomePartitionFillingText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionFillingText == null) {
        break missingId;
      }

      id = R.id.file_home_partition_name;
      MaterialButton fileHomePartitionName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fileHomePartitionName == null) {
        break missingId;
      }

      // A root other than FrameLayout fails here with ClassCastException, only after all six
      // children were found.
      FrameLayout root = (FrameLayout) rootView;
      return new FileHomePartitionBinding(root, fileHomePartitionClean,
          fileHomePartitionContainer, fileHomePartitionEject, fileHomePartitionFilling,
          fileHomePartitionFillingText, fileHomePartitionName);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
