/*
 * Binds a layout made of a single WebView and stores that same view as both the root and
 * previewTextContentFallback.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class PreviewTextContentFallbackBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView previewTextContentFallback;

  public PreviewTextContentFallbackBinding(@NonNull WebView rootView, @NonNull WebView previewTextContentFallback) {
    this.rootView = rootView;
    this.previewTextContentFallback = previewTextContentFallback;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewTextContentFallbackBinding bind(@NonNull View rootView) {
    // A null view raises a NullPointerException with message rootView instead of reaching the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once and reused for both constructor arguments; a root that is not a WebView fails here
    // with ClassCastException.
    WebView previewTextContentFallback = (WebView) rootView;

    return new PreviewTextContentFallbackBinding(previewTextContentFallback, previewTextContentFallback);
  }

  @NonNull
  public static PreviewTextContentFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation with no parent yields the WebView itself as the root handed to bind.
    return bind(inflater.inflate(R.layout.preview_text_content_fallback, null, false));
  }
}
