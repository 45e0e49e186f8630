/*
 * Binds a warning item whose whole layout is a single MaterialButton. bind casts the given root to
 * that type and uses the same object both as the root and as the warning text field. inflate
 * builds the view from the layout and passes it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class FileTvRecordWarningItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

    @NonNull
    public final MaterialButton fileTvRecordWarningText;

    public FileTvRecordWarningItemBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton fileTvRecordWarningText) {
    this.rootView = rootView;
        this.fileTvRecordWarningText = fileTvRecordWarningText;
    }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

    @NonNull
    public static FileTvRecordWarningItemBinding bind(@NonNull View rootView) {
        // There are no child IDs to look up, so this explicit null check is the only failure path
        // other than a wrong root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same cast object fills both constructor arguments, so getRoot() and
        // fileTvRecordWarningText refer to one button. A root of another class throws
        // ClassCastException.
        return new FileTvRecordWarningItemBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }

    @NonNull
    public static FileTvRecordWarningItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The button is inflated detached, with no parent set until the caller adds it.
        View view = inflater.inflate(R.layout.file_tv_record_warning_item, null, false);
        return bind(view);
    }
}
