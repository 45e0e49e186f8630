/*
 * Binds the PIN creation screen. bind finds the dots row and the keyboard and wraps each in its
 * own binding, PinDotsBinding and PinKeyboardBinding. It then requires the title text and casts
 * the root to ConstraintLayout last. Each nested bind runs that class's own required-id checks, so
 * a failure may name an id from the dots or keyboard layout rather than this one; the guideline
 * lookup result is discarded.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class PinCreationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinDotsBinding pinDots;

  @NonNull
  public final PinKeyboardBinding pinKeyboard;

  @NonNull
  public final TextView pinTitle;

  public PinCreationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PinDotsBinding pinDots,
      @NonNull PinKeyboardBinding pinKeyboard, @NonNull TextView pinTitle) {
    this.rootView = rootView;
    this.pinDots = pinDots;
    this.pinKeyboard = pinKeyboard;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCreationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_dots;
      View pinDots = ViewBindings.findChildViewById(rootView, id);
      if (pinDots == null) {
        break missingId;
      }
      // PinDotsBinding.bind needs the four dot ids under this view; if one is missing it throws
      // before the keyboard is looked up.
      PinDotsBinding binding_pinDots = PinDotsBinding.bind(pinDots);

      // Optional view: its absence is not an error.
      Guideline pinGuideline = ViewBindings.findChildViewById(rootView, R.id.pin_guideline);

      id = R.id.pin_keyboard;
      View pinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboard == null) {
        break missingId;
      }
      // PinKeyboardBinding.bind requires twelve keys and casts this view to ConstraintLayout, so
      // the keyboard row must have that root type.
      PinKeyboardBinding binding_pinKeyboard = PinKeyboardBinding.bind(pinKeyboard);

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root cast comes only after every lookup, so a missing child is reported before a wrong
      // root type would be.
      return new PinCreationFragmentBinding(root, binding_pinDots, binding_pinKeyboard, pinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinCreationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() where needed.
    return bind(inflater.inflate(R.layout.pin_creation_fragment, null, false));
  }
}
