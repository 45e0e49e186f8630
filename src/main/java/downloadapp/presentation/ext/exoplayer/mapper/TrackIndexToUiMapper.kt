package downloadapp.presentation.ext.exoplayer.mapper

class TrackIndexToUiMapper :
    @ParameterName("typeIndex") (Int, @ParameterName("groupIndex") Int, @ParameterName("trackIndex") Int) -> Long {
    // Group index goes into bits 16..31, track index into bits 0..15
    override fun invoke(typeIndex: Int, groupIndex: Int, trackIndex: Int): Long {
        // Example: group 2, track 5 gives 0x20005 = 131077. Both indices are cut to 16 bits, so
        // the result is never negative.
        return (trackIndex and 0xFFFF).toLong() or (groupIndex.toLong() shl 16 and 0xFFFF0000L)
    }
}
