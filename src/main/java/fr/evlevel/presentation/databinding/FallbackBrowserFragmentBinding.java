/*
 * Binds a layout whose root view is itself a WebView. bind rejects a null root, casts it, and
 * passes the same object as both rootView and webview, so a binding made by bind has getRoot() and
 * webview pointing at one view.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class FallbackBrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  public FallbackBrowserFragmentBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FallbackBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fallback_browser_fragment, null, false));
  }

  @NonNull
  public static FallbackBrowserFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webview = (WebView) rootView;

    // The same reference twice: the layout has no separate child WebView to find.
    return new FallbackBrowserFragmentBinding(webview, webview);
  }
}
