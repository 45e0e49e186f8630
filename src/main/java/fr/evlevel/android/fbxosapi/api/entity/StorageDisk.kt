/*
 * Describes a storage disk and its partitions, and builds it from JSON through a Gson deserializer
 * that also sets each partition's ejectable and busy flags from the disk's type and activity.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.util.ArrayList

data class StorageDisk(
    val id: Long,
    val type: Type?,
    val state: State?,
    val connector: Int,
    val totalBytes: Long,
    val tableType: TableType?,
    val serial: String?,
    val partitions: ArrayList<DiskPartition>?,
    val idle: Boolean,
    val idleDuration: Int,
    val activeDuration: Int
) {

    class Deserializer : JsonDeserializer<StorageDisk> {

        override fun deserialize(
            jsonElement: JsonElement,
            type: java.lang.reflect.Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): StorageDisk {
            // A separate Gson without this deserializer registered, so parsing does not recurse;
            // snake_case keys such as total_bytes map to totalBytes.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val disk = gson.fromJson(jsonElement, StorageDisk::class.java)

            // Partitions are ejectable unless the disk is internal or raid,
            // and busy when the disk is not idle and has been active
            if (disk.type != Type.internal && disk.type != Type.raid) {
                // A null type also passes the check, so its partitions become ejectable; a null
                // partition list is skipped.
                disk.partitions?.forEach {
                    it.ejectable = true
                    // Example: idle false with activeDuration 12 gives busy true; idle true gives
                    // false whatever the duration.
                    it.isDiskBusy = !disk.idle && disk.activeDuration > 0
                }
            }
            return disk
        }
    }


    enum class Type { internal, usb, sata, raid }

    enum class State { error, disabled, enabled, formatting }

    enum class TableType { msdos, gpt, superfloppy, empty, raid }
}
