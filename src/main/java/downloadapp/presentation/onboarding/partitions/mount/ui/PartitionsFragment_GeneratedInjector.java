/*
 * Declares the argument-free injection call Hilt_PartitionsFragment makes on its component when
 * attached.
 */
package downloadapp.presentation.onboarding.partitions.mount.ui;

public interface PartitionsFragment_GeneratedInjector {
  void injectPartitionsFragment();
}
