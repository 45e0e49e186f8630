package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import fr.evlevel.download.R;

public final class PreviewTextContentFallbackBinding {
  @NonNull
  public final WebView previewTextContentFallback;

  public PreviewTextContentFallbackBinding(@NonNull WebView previewTextContentFallback) {
    this.previewTextContentFallback = previewTextContentFallback;
  }

  /**
   * The inflated root is itself the WebView. The null check runs first, so a null argument gives
   * NullPointerException("rootView") and not a failure at the cast; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public static PreviewTextContentFallbackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView previewTextContentFallback = (WebView) rootView;

    return new PreviewTextContentFallbackBinding(previewTextContentFallback);
  }

  @NonNull
  public static PreviewTextContentFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.preview_text_content_fallback, null, false));
  }
}
