package downloadapp.data.database

import androidx.room.RoomDatabase
import downloadapp.data.photosync.repository.SyncedMediaDao

abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * This must be assigned before the first read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AppDatabase
    }

    internal abstract fun syncedMediaDao(): SyncedMediaDao
}
