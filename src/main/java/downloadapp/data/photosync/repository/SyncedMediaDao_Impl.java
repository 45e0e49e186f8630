/*
 * Room data access for synced_media, which records the media files already synced for each box.
 * Inserts go through the insertion adapter inside a transaction, deletes reuse one shared
 * statement, and lookups run a pooled query and map cursor rows back to SyncedMedia. Media types
 * cross the database as their names through the two converter methods below.
 */
package downloadapp.data.photosync.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import downloadapp.data.database.AppDatabase;
import downloadapp.data.photosync.entity.SyncedMedia;
import downloadapp.domain.photosync.model.MediaFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncedMediaDao_Impl implements SyncedMediaDao {

	public final RoomDatabase __db;

	/**
	 * Writes rows with insert-or-replace semantics.
	 */
	public final SyncedMediaDao_Impl$1 __insertionAdapterOfSyncedMedia;

	/**
	 * Shared delete statement; it is acquired and released around each call to clearSyncedMedia.
	 */
	public final SyncedMediaDao_Impl$2 __preparedStmtOfClearSyncedMedia;

	public SyncedMediaDao_Impl(final AppDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfSyncedMedia = new SyncedMediaDao_Impl$1(this, __db);
		this.__preparedStmtOfClearSyncedMedia = new SyncedMediaDao_Impl$2(__db);
	}

	@Override
	public final void insertMedia(final SyncedMedia media) {
		// Throws when the caller is inside a suspending transaction, because this method blocks.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfSyncedMedia.insert(media);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public final void clearSyncedMedia(final String boxId) {
		__db.assertNotSuspendingTransaction();
		// The statement is acquired before binding and released in the finally block only after
		// the transaction has ended, so it returns to the pool even if the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfClearSyncedMedia.acquire();
		int _argIndex = 1;
		// Binding NULL makes the condition boxId = NULL, which SQL never treats as true, so no row
		// is deleted.
		if (boxId == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, boxId);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfClearSyncedMedia.release(_stmt);
		}
	}

	@Override
	public final ArrayList<SyncedMedia> getSyncedMedia(final String boxId, final long mediaId,
			final MediaFileInfo.Type fileType) {
		// Placeholders run boxId, fileType, fileId, while the parameters arrive as boxId, mediaId,
		// fileType, so the bind indexes below follow the SQL order, not the parameter order.
		final String _sql = "SELECT * FROM synced_media WHERE boxId = ? AND fileType = ? AND fileId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		if (boxId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, boxId);
		}
		_argIndex = 2;
		if (fileType == null) {
			_statement.bindNull(_argIndex);
		} else {
			// Example: a lookup for box b1, id 42 and PHOTO binds b1, PHOTO and 42 at positions 1
			// to 3.
			_statement.bindString(_argIndex, __Type_enumToString(fileType));
		}
		_argIndex = 3;
		_statement.bindLong(_argIndex, mediaId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try {
			final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
			final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
			final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
			// The list is pre-sized to the row count, and an empty result gives an empty list,
			// never null.
			final ArrayList<SyncedMedia> _result = new ArrayList<SyncedMedia>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final SyncedMedia _item;
				final String _tmpBoxId;
				if (_cursor.isNull(_cursorIndexOfBoxId)) {
					_tmpBoxId = null;
				} else {
					_tmpBoxId = _cursor.getString(_cursorIndexOfBoxId);
				}
				final long _tmpFileId;
				_tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
				final MediaFileInfo.Type _tmpFileType;
				final String _tmp;
				// The stored name is mapped back to the enum; NULL yields a null type and an
				// unknown name throws IllegalArgumentException.
				_tmp = _cursor.getString(_cursorIndexOfFileType);
				_tmpFileType = __Type_stringToEnum(_tmp);
				_item = new SyncedMedia(_tmpBoxId,_tmpFileId,_tmpFileType);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the query returned to Room's pool whether mapping succeeds
			// or throws.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * No type converter is used: the enum is converted by the two methods below.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Writes the constant's name; a null input yields null, and any constant other than VIDEO or
	 * PHOTO throws.
	 */
	public static String __Type_enumToString(final MediaFileInfo.Type _value) {
		if (_value == null) {
			return null;
		}
		switch (_value) {
			case VIDEO:
				return "VIDEO";
			case PHOTO:
				return "PHOTO";
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
		}
	}

	private static MediaFileInfo.Type __Type_stringToEnum(final String _value) {
		if (_value == null) {
			return null;
		}
		switch (_value) {
			case "VIDEO":
				return MediaFileInfo.Type.VIDEO;
			case "PHOTO":
				return MediaFileInfo.Type.PHOTO;
			default:
				throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
		}
	}
}
