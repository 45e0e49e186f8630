/*
 * Wraps a layout whose root is the only bound view. inflate builds the layout with no parent and
 * hands it to bind, which checks for null and casts the root to TextView. The same TextView is
 * stored as both rootView and listItemCenteredTextHeader, so getRoot and the field give one
 * instance.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class PickerMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemCenteredTextHeader;

  public PickerMessageBinding(@NonNull TextView rootView, @NonNull TextView listItemCenteredTextHeader) {
    this.rootView = rootView;
    this.listItemCenteredTextHeader = listItemCenteredTextHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.picker_message, null, false));
  }

  @NonNull
  public static PickerMessageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with
    // NullPointerException("rootView") instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView listItemCenteredTextHeader = (TextView) rootView;

    return new PickerMessageBinding(listItemCenteredTextHeader, listItemCenteredTextHeader);
  }
}
