package common.data.file

import android.util.Base64

class DecodePathMapper : (String) -> String {
    override fun invoke(encodedPath: String): String {
        // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8.
        return Base64.decode(
            encodedPath.toByteArray(),
            0
        ).toString(Charsets.UTF_8)
    }
}
