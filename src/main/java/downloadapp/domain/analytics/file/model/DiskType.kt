/*
 * Disk kinds whose toString returns their propertyValue text rather than the constant name.
 */
package downloadapp.domain.analytics.file.model

enum class DiskType(val propertyValue: String) {
    USB("usb"),
    SATA("sata"),
    INTERNAL("interne"),
    RAID("raid");

    override fun toString(): String {
        return propertyValue
    }
}
