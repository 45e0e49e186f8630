/*
 * Binds the file operation screen, which has a LinearLayout root, a bottom card and cancel and
 * validate buttons. bind checks four IDs in order and also requires a FrameLayout content
 * container, but does not keep it. Any missing ID stops the chain and produces an exception naming
 * that ID. inflate builds the tree detached and passes it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.card.PaddingCardView;

public final class FileOperationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    @NonNull
    public final PaddingCardView bottomCard;

    @NonNull
    public final MaterialButton destinationPickerCancelButton;

    @NonNull
    public final MaterialButton destinationPickerValidateButton;

    /**
     * The constructor takes three children, not four. The content FrameLayout is verified in bind
     * but is not reachable from this binding.
     */
    public FileOperationFragmentBinding(@NonNull LinearLayout rootView, @NonNull PaddingCardView bottomCard,
            @NonNull MaterialButton destinationPickerCancelButton,
            @NonNull MaterialButton destinationPickerValidateButton) {
    this.rootView = rootView;
        this.bottomCard = bottomCard;
        this.destinationPickerCancelButton = destinationPickerCancelButton;
        this.destinationPickerValidateButton = destinationPickerValidateButton;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FileOperationFragmentBinding bind(@NonNull View rootView) {
        // The bottom card is cast to PaddingCardView, a project card type. A view of another class
        // under this ID raises ClassCastException instead of the missing-view error.
        int id = R.id.bottom_card;
        PaddingCardView bottomCard = (PaddingCardView) ViewBindings.findChildViewById(rootView, id);
        if (bottomCard != null) {
            id = R.id.destinationPickerCancelButton;
            MaterialButton destinationPickerCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (destinationPickerCancelButton != null) {
                // The content container must exist for bind to succeed, even though it is dropped
                // afterward. Removing it from the layout makes every bind throw with
                // destinationPickerContent in the message.
                id = R.id.destinationPickerContent;
                FrameLayout destinationPickerContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (destinationPickerContent != null) {
                    id = R.id.destinationPickerValidateButton;
                    MaterialButton destinationPickerValidateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    // The validate button is the last check. Only after it is found is the root
                    // cast to LinearLayout, so a wrongly typed root is detected only when all four
                    // children are present.
                    if (destinationPickerValidateButton != null) {
                        // The root view is expected to be a LinearLayout
                        LinearLayout linearLayout = (LinearLayout) rootView;

                        return new FileOperationFragmentBinding(linearLayout, bottomCard, destinationPickerCancelButton, destinationPickerValidateButton);
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup, because each step overwrote it just before
        // searching. The resource name turns that integer into readable text for the error.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileOperationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and without attaching, so the returned root has
        // no parent yet.
        View view = inflater.inflate(R.layout.file_operation_fragment, null, false);
        return bind(view);
    }
}
