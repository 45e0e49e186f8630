/*
 * Declares the single callback that injects dependencies into the main activity.
 */
package downloadapp.presentation.main.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity();
}
