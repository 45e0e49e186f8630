/*
 * Turns a download log, received as a single JSON string, into timestamped entries with a
 * severity. The nested Deserializer, a Gson JsonDeserializer, scans the text with a regular
 * expression, converts each stamp to epoch milliseconds through the shared DATE_FORMAT and maps
 * the level word onto LogLevel by name.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

data class DownloadLogLine(
        val message: String?,
        val date: Long,
        val logLevel: LogLevel
) {
    class Deserializer : JsonDeserializer<List<DownloadLogLine>> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<DownloadLogLine> {
            val raw = json.asString
            val lines = ArrayList<DownloadLogLine>()
            // A match needs a date-time stamp, one of the eight level words, a colon and a
            // non-empty message; any other text is passed over.
            val p = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}) (dbg|info|notice|warn|err|crit|alert|emerg): (.+)")
            val m = p.matcher(raw)
            while (m.find()) {
                val dateBrut = m.group(1) ?: continue
                val logLevelBrut = m.group(2) ?: continue
                // A stamp that fails to parse drops only its own line, after its stack trace is
                // printed.
                val date = try {
                    val dt = DATE_FORMAT.parse(dateBrut) ?: continue
                    dt.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                    continue
                }
                lines.add(DownloadLogLine(m.group(3),
                        date,
                        LogLevel.valueOf(logLevelBrut)))
            }
            return lines
        }

        companion object {
            val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRENCH)
        }
    }

    enum class LogLevel {
        dbg,
        info,
        notice,
        warn,
        err,
        crit,
        alert,
        emerg
    }
}
