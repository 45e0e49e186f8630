/*
 * Wraps a layout whose root is a single TextView. bind checks the root for null, casts it and
 * stores the same object as both rootView and actionPickerTitle. ActionPickerBottomSheetBinding
 * calls bind on one of its own child views instead of using inflate.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class ActionPickerTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView actionPickerTitle;

  public ActionPickerTitleBinding(@NonNull TextView rootView,
      @NonNull TextView actionPickerTitle) {
    this.rootView = rootView;
    this.actionPickerTitle = actionPickerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPickerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.action_picker_title, null, false));
  }

  @NonNull
  public static ActionPickerTitleBinding bind(@NonNull View rootView) {
    // A runtime check is needed because @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any view other than a TextView.
    TextView actionPickerTitle = (TextView) rootView;

    return new ActionPickerTitleBinding(actionPickerTitle, actionPickerTitle);
  }
}
