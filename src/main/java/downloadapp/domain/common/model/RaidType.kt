/*
 * Enumerates RAID layouts, each with its minimum and maximum disk count.
 */
package downloadapp.domain.common.model

enum class RaidType(val minDisks: Int, val maxDisks: Int) {
    BASIC(1,1),
    RAID0(2,32),
    RAID1(2,32),
    RAID5(3,32),
    RAID10(4,32)
}
