package downloadapp.data.photosync.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import downloadapp.data.database.AppDatabase;
import downloadapp.data.photosync.entity.SyncedMedia;

/**
 * Binds boxId, fileId and fileType to placeholders 1, 2 and 3. Null boxId or fileType is stored as
 * NULL.
 */
public final class SyncedMediaDao_Impl$1 extends EntityInsertionAdapter<SyncedMedia> {
	public final SyncedMediaDao_Impl dao;

	public SyncedMediaDao_Impl$1(final SyncedMediaDao_Impl dao, AppDatabase database) {
		super(database);
		this.dao = dao;
	}

	@Override
	public final void bind(final SupportSQLiteStatement stmt, final SyncedMedia value) {
		if (value.boxId == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(value.boxId, 1);
		}
		stmt.bindLong(value.fileId, 2);
		if (value.fileType == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindString(SyncedMediaDao_Impl.__Type_enumToString(value.fileType), 3);
		}
	}

	@Override
	public final String createQuery() {
		// With OR REPLACE, a conflicting row is replaced instead of failing the insert.
		return "INSERT OR REPLACE INTO `synced_media` (`boxId`,`fileId`,`fileType`) VALUES (?,?,?)";
	}
}
