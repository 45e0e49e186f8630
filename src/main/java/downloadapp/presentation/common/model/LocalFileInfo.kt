package downloadapp.presentation.common.model

import android.net.Uri

// 本地文件信息
data class LocalFileInfo(
    val uri: Uri,
    val name: String,
    val type: String?
)
