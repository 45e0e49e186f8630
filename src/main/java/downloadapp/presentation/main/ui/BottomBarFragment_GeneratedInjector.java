/*
 * Declares the single callback that injects dependencies into the bottom bar fragment.
 */
package downloadapp.presentation.main.ui;

public interface BottomBarFragment_GeneratedInjector {
  void injectBottomBarFragment();
}
