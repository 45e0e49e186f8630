package downloadapp.data.database

import androidx.room.RoomDatabase
import downloadapp.data.photosync.repository.SyncedMediaDao

abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Null until the first repository builds the database.
         */
        var instance: AppDatabase? = null
    }

    internal abstract fun syncedMediaDao(): SyncedMediaDao
}
