/*
 * Implements the Room database with one table, synced_media, at schema version 1. createOpenHelper
 * wraps a delegate that creates the tables on first open, checks the table's shape during
 * migration and passes create, open and destructive-migration events to registered callbacks. The
 * invalidation tracker watches synced_media so observers hear about changes after writes.
 * clearAllTables empties the table in a transaction and then compacts the file. syncedMediaDao
 * builds one DAO per database instance, lazily and under a lock, and shares it across threads.
 */
package downloadapp.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import downloadapp.data.photosync.repository.SyncedMediaDao
import downloadapp.data.photosync.repository.SyncedMediaDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile, so the lock-free first check in syncedMediaDao sees a DAO that another thread has
     * already published.
     */
    @Volatile
    @JvmField
    var _syncedMediaDao: SyncedMediaDao_Impl? = null

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The first hash string passed after the delegate is the same value that createAllTables
        // stores. On open, RoomOpenHelper compares the two to detect a changed schema.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // The primary key spans all three columns, so the same fileId under another
                // fileType or box is a separate row, while an exact repeat collides.
                db.execSQL("CREATE TABLE IF NOT EXISTS `synced_media` (`boxId` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `fileType` TEXT NOT NULL, PRIMARY KEY(`boxId`, `fileId`, `fileType`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a3d5b559105cf7c468e1af1f0112a8f')")
            }

            // Runs on destructive migration: drops the table, then lets each registered callback
            // react.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `synced_media`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                  for (_i in _callbacks.indices) {
                    _callbacks.get(_i).onDestructiveMigration(db)
                  }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                  for (_i in _callbacks.indices) {
                    _callbacks.get(_i).onCreate(db)
                  }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // Stores the open database and starts invalidation tracking before user callbacks
                // run, so those callbacks see a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                  for (_i in _callbacks.indices) {
                    _callbacks.get(_i).onOpen(db)
                  }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Describes the expected columns (name, type, not-null, position in the primary key)
            // and compares them with what TableInfo.read finds. For example, fileId must be
            // INTEGER NOT NULL at key position 2. Any difference fails with a message showing both
            // descriptions.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsSyncedMedia: HashMap<String, TableInfo.Column> = HashMap(3)
                _columnsSyncedMedia.put("boxId", TableInfo.Column("boxId", "TEXT", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncedMedia.put("fileId", TableInfo.Column("fileId", "INTEGER", true, 2,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSyncedMedia.put("fileType", TableInfo.Column("fileType", "TEXT", true, 3,
                        null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSyncedMedia: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesSyncedMedia: HashSet<TableInfo.Index> = HashSet(0)
                val _infoSyncedMedia: TableInfo = TableInfo("synced_media", _columnsSyncedMedia,
                        _foreignKeysSyncedMedia, _indicesSyncedMedia)
                val _existingSyncedMedia: TableInfo = TableInfo.read(db, "synced_media")
                if (!_infoSyncedMedia.equals(_existingSyncedMedia)) {
                  return RoomOpenHelper.ValidationResult(false, """
                      |synced_media(downloadapp.data.photosync.entity.SyncedMedia).
                      | Expected:
                      |""".trimMargin() + _infoSyncedMedia + """
                      |
                      | Found:
                      |""".trimMargin() + _existingSyncedMedia)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "6a3d5b559105cf7c468e1af1f0112a8f", "c4f0ac0b158bdc1ae16e1979e8c86398")
        // The helper comes from the factory in config, under the database name from config, with
        // the callback built above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Both maps are empty because this schema declares no FTS shadow tables and no views; only
        // synced_media is tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "synced_media")
    }

    public override fun clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `synced_media`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the delete, the WAL is checkpointed and VACUUM runs only when no outer
            // transaction is open, because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = listOf()

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // Converters are registered under the DAO interface, listing those the DAO implementation
        // reports.
        _typeConvertersMap.put(SyncedMediaDao::class.java, SyncedMediaDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    internal override fun syncedMediaDao(): SyncedMediaDao {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two threads from each building one.
        _syncedMediaDao?.let { return it }
        return synchronized(this) {
            _syncedMediaDao ?: SyncedMediaDao_Impl(this).also { _syncedMediaDao = it }
        }
    }
}
