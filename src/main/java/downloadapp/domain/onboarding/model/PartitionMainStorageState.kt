/*
 * Pairs a non-null Partition with a non-null State that gives its standing as main storage.
 */
package downloadapp.domain.onboarding.model

import downloadapp.domain.file.model.Partition

data class PartitionMainStorageState(
    val partition: Partition,
    val state: State
) {
    enum class State {
        NOT_AVAILABLE,
        IS_CURRENT,
        IS_OTHER,
        IS_MISSING,
        NOT_SET
    }
}
