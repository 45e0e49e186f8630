/*
 * Shared, reusable delete statement that removes every synced_media row for one box id; callers
 * bind the id.
 */
package downloadapp.data.photosync.repository;

import androidx.room.SharedSQLiteStatement;

import downloadapp.data.database.AppDatabase;

public final class SyncedMediaDao_Impl$2 extends SharedSQLiteStatement {
	public SyncedMediaDao_Impl$2(AppDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String _query = "DELETE FROM synced_media WHERE boxId = ?";
		return _query;
	}
}
