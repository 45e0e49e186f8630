/*
 * Picks a subtitle MIME type from the extension of a file-scheme Uri, returning null for
 * extensions it does not know and throwing IllegalArgumentException for other schemes or a null
 * path.
 */
package common.data.connexion.mapper

import android.content.ContentResolver
import android.net.Uri

import java.io.File

/** Return MIME type based on [Uri] extension. */
object SubtitleUriToMimeType: (Uri) -> String? {
    override fun invoke(uri: Uri): String? {
        require(uri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $uri" }
        val file = File(requireNotNull(uri.path) { "Uri path is null: $uri" })
        // Takes the text after the last dot, so "movie.en.srt" gives "srt"; a name with no dot
        // gives an empty string and so null, and "SRT" also gives null because the match is
        // case-sensitive.
        val extension = file.name.substringAfterLast('.', "")
        return when (extension) {
            "srt" -> "application/x-subrip"
            "ass" -> "text/x-ssa"
            "ssa" -> "text/x-ssa"
            "vtt" -> "text/vtt"

            else -> null
        }
    }
}
