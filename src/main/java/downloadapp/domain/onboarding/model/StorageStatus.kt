package downloadapp.domain.onboarding.model

/**
 * Storage status.
 */
enum class StorageStatus {
    /** No disk. */
    NO_DISK,
    /** No mounted partition. */
    NO_MOUNTED_PARTITION,
    /** No partitions. */
    NO_PARTITION,
    /** No partition where user main storage is stored. */
    USER_MAIN_STORAGE_NOT_SET,
    /** Partition(s) initialized, storage OK */
    OK
}
