/*
 * Lets the fragment component inject dependencies into a given PartitionsResultFragment.
 */
package downloadapp.presentation.onboarding.partitions.result.ui;

public interface PartitionsResultFragment_GeneratedInjector {
  void injectPartitionsResultFragment(PartitionsResultFragment partitionsResultFragment);
}
