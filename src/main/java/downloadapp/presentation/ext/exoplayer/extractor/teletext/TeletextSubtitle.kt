package downloadapp.presentation.ext.exoplayer.extractor.teletext

import androidx.media3.common.C
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle

class TeletextSubtitle(strings: Array<String?>) : Subtitle {
    val cues : ArrayList<Cue>

    init {
        // All-null input gives -1 here, then offset 0 and -1, and no cues.
        val lastNonNullIndex = strings.indexOfLast { it != null }
        var snapAboveIndex = if (lastNonNullIndex > 18) { // keep the lowest line at row 18
            18 - lastNonNullIndex // negative
        } else {
            0
        }
        if (strings[0] == null) snapAboveIndex -= 1 // no header line, move the rows up by one
        cues = strings.mapIndexed { index, string ->
            if (string != null) {
                Cue.Builder().apply {
                    setTextSize(1f / 24, Cue.TEXT_SIZE_TYPE_FRACTIONAL)
                    setLine(1f * (index + snapAboveIndex), Cue.LINE_TYPE_NUMBER)
                    setText(string)
                }.build()
            } else null
        }.filterNotNullTo(ArrayList<Cue>())
    }
    /**
     * There is a single event at time 0 and none later, so getCues returns a copy of the same cues
     * for any time.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int
        = C.INDEX_UNSET
    override fun getEventTimeCount(): Int
        = 1
    override fun getEventTime(index: Int): Long
        = 0
    override fun getCues(timeUs: Long): List<Cue> =
        cues.toMutableList()
}
