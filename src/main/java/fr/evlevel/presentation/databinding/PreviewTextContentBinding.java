/*
 * Binds a layout whose root is itself the text view, so the holder's root and previewTextContent
 * refer to the same TextView object.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class PreviewTextContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView previewTextContent;

  public PreviewTextContentBinding(@NonNull TextView rootView, @NonNull TextView previewTextContent) {
    this.rootView = rootView;
    this.previewTextContent = previewTextContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewTextContentBinding bind(@NonNull View rootView) {
    // Rejects a null view explicitly, before the cast, with a NullPointerException whose message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single view is cast once per argument and passed twice; a root that is not a TextView
    // throws ClassCastException.
    return new PreviewTextContentBinding((TextView) rootView, (TextView) rootView);
  }

  @NonNull
  public static PreviewTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation with no parent yields the TextView itself as the root handed to bind.
    return bind(inflater.inflate(R.layout.preview_text_content, null, false));
  }
}
