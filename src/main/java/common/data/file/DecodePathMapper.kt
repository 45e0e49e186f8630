package common.data.file

import android.util.Base64

class DecodePathMapper : (String) -> String {
    override fun invoke(encodedPath: String): String {
        // The decoded bytes are read as UTF-8.
        return Base64.decode(
            encodedPath.toByteArray(),
            Base64.DEFAULT
        ).toString(Charsets.UTF_8)
    }
}
