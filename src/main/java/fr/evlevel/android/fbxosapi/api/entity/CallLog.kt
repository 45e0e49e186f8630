/*
 * Holds one call-log entry and a comparator that sorts such entries.
 */
package fr.evlevel.android.fbxosapi.api.entity

import java.util.Comparator

data class CallLog(
    var number :String?,
    var name :String?,
    var type: Type,
    var duration: Int,
    var datetime: Long,
    var id: Long,
    var contactId: Long,
    var lineId: Long,
    val new: Boolean,
) {

    override fun toString(): String {
        return "CallLog(number=$number, name=$name, type=$type, duration=$duration, datetime=$datetime, id=$id, " +
                "contactId=$contactId, lineId=$lineId, new=$new)"
    }

    enum class Type {
        missed,
        accepted,
        outgoing
    }

    companion object {
        // New entries first, then most recent first
        val COMPARATOR = Comparator<CallLog> { o1, o2 ->
            if (o1.new != o2.new) {
                // When only o1 is new it returns -1, so o1 sorts first; with equal flags, o1 at
                // 200 and o2 at 100 gives -100, putting the later o1 first.
                if (o1.new) -1 else 1
            } else (o2.datetime - o1.datetime).toInt()
        }
    }
}
