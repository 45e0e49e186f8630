package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import java.io.File
import java.io.FileInputStream
import java.nio.file.Files

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * The phone's storage as other apps serve it: the media store (authority "media": photos and videos in folders,
 * "buckets") and the documents a person picks in the system's file picker (authority [DOCUMENTS]). The files are
 * real: in a temporary folder, or files of this machine served where they are. The phone's part, shared by the host
 * and the tests; not app code.
 */
class PhoneStorage : ContentProvider() {
    class Media(val id: Long, val file: File, val bucketId: String, val bucket: String, val video: Boolean) {
        /** Its uri in the media store. */
        val uri: Uri get() = Uri.withAppendedPath(
            if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
    }

    val folder: File = Files.createTempDirectory("phone-storage").toFile()
    val media = ArrayList<Media>()
    private val documents = HashMap<Uri, File>()

    /** A photo (or video) taken into the folder (bucket) of that name; returns it. */
    fun take(bucket: String, name: String, bytes: ByteArray, video: Boolean = false): Media =
        add(bucket, File(folder, "$bucket/$name").apply { parentFile.mkdirs(); writeBytes(bytes) }, video)

    /** The file as a photo (or video) of the folder (bucket) of that name; returns it. */
    fun add(bucket: String, file: File, video: Boolean = false): Media =
        Media(media.size + 1L, file, "bucket-$bucket", bucket, video).also { serve(it.uri, file); media.add(it) }

    /** A document the picker offers; returns its uri. */
    fun document(name: String, text: String): Uri =
        document(File(folder, "documents/$name").apply { parentFile.mkdirs(); writeText(text) })

    /** The file as a document the picker offers; returns its uri. */
    fun document(file: File): Uri =
        Uri.parse("content://$DOCUMENTS/${documents.size + 1}/${Uri.encode(file.name)}").also { documents[it] = file; serve(it, file) }

    override fun onCreate() = true

    private fun fileOf(uri: Uri): File? = when (uri.authority) {
        DOCUMENTS -> documents[uri]
        else -> uri.lastPathSegment?.toLongOrNull()?.let { id -> media.firstOrNull { it.id == id }?.file }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        if (uri.authority == DOCUMENTS) {
            val file = fileOf(uri)
            return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                if (file != null) addRow(arrayOf(file.name, file.length()))
            }
        }
        val video = uri.pathSegments.getOrNull(1) == "video"
        val id = uri.pathSegments.getOrNull(3)?.toLongOrNull()
        var rows = media.filter { it.video == video && (id == null || it.id == id) }
        if (selection?.contains("bucket_id IN") == true) rows = rows.filter { it.bucketId in args.orEmpty() }
        if (sort == MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) rows = rows.sortedBy { it.bucket }
        val columns = projection ?: arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
        )
        return MatrixCursor(columns).apply {
            for (m in rows) addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> m.id
                    MediaStore.MediaColumns.BUCKET_ID -> m.bucketId
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> m.bucket
                    MediaStore.MediaColumns.DISPLAY_NAME -> m.file.name
                    MediaStore.MediaColumns.SIZE -> m.file.length()
                    else -> null
                }
            })
        }
    }

    /** The file's content, as the app reads it (openInputStream); Robolectric hands out no real file descriptors here. */
    private fun serve(uri: Uri, file: File) =
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }

    override fun getType(uri: Uri): String? = when {
        uri.authority == DOCUMENTS -> "application/octet-stream"
        uri.pathSegments.getOrNull(1) == "video" -> "video/mp4"
        else -> "image/jpeg"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val DOCUMENTS = "phone.documents"

        /** The phone's storage, empty, serving the app from now on. */
        fun install(): PhoneStorage = Robolectric.setupContentProvider(PhoneStorage::class.java, MediaStore.AUTHORITY).also {
            ShadowContentResolver.registerProviderInternal(DOCUMENTS, it)
        }
    }
}
