/*
 * Insertion adapter that writes one SyncedMedia row into synced_media. Any existing row that
 * conflicts on a key is replaced rather than raising an error. Values are bound to the three
 * placeholders in column order.
 */
package downloadapp.data.photosync.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import downloadapp.data.database.AppDatabase;
import downloadapp.data.photosync.entity.SyncedMedia;

public final class SyncedMediaDao_Impl$1 extends EntityInsertionAdapter<SyncedMedia> {
	public final SyncedMediaDao_Impl dao;

	public SyncedMediaDao_Impl$1(final SyncedMediaDao_Impl dao, AppDatabase database) {
		super(database);
		this.dao = dao;
	}

	@Override
	public final void bind(final SupportSQLiteStatement stmt, final SyncedMedia value) {
		// A null box id is stored as SQL NULL rather than passed to bindString.
		if (value.getBoxId() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, value.getBoxId());
		}
		stmt.bindLong(2, value.getFileId());
		if (value.getFileType() == null) {
			stmt.bindNull(3);
		} else {
			// The enum is stored by name, so PHOTO becomes the text PHOTO, and a null type becomes
			// NULL.
			stmt.bindString(3, SyncedMediaDao_Impl.__Type_enumToString(value.getFileType()));
		}
	}

	@Override
	public final String createQuery() {
		return "INSERT OR REPLACE INTO `synced_media` (`boxId`,`fileId`,`fileType`) VALUES (?,?,?)";
	}
}
