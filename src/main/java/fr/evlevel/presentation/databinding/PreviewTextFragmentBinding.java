/*
 * Wraps the inflated text-preview layout, whose root must be a NestedScrollView, as a ViewBinding
 * that looks up no child views.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the text preview fragment layout. */
public final class PreviewTextFragmentBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public PreviewTextFragmentBinding(NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  public static PreviewTextFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.preview_text_fragment, null, false));
  }

  public static PreviewTextFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Apart from the null check, the only validation is this cast, which throws ClassCastException
    // when the root is any other view type.
    return new PreviewTextFragmentBinding((NestedScrollView) rootView);
  }
}
