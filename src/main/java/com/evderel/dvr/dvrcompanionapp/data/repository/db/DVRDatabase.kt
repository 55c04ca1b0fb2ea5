/*
 * Room database for the device_info table, kept as one instance per process. getDatabase builds it
 * under a lock with the 1-to-2 migration; INSTANCE returns that instance and throws until
 * getDatabase has run.
 */
package com.evderel.dvr.dvrcompanionapp.data.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.device.DeviceDao
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

@Database(    entities = [
    DeviceEntity::class
],
    version = 2,
    exportSchema = false)
abstract class DVRDatabase : RoomDatabase(){
    abstract fun deviceInfoDao() : DeviceDao
companion object Companion{
    // Adds the warning_mute column to device_info
    var migration1To2 : Migration = object : Migration(1, 2)
    {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Room checks the migrated table against DeviceEntity, so type, NOT NULL and default 1
            // must match its column.
            database.execSQL("ALTER TABLE device_info ADD COLUMN warning_mute INTEGER NOT NULL DEFAULT 1")
        }
    }


        @Volatile
        private var instance: DVRDatabase? = null

        val INSTANCE: DVRDatabase
            get() = instance ?: error("DVRDatabase.getDatabase has not run")

        // Opened once per process (App.onCreate); later calls return the same database.
        fun getDatabase(context: Context): DVRDatabase = instance ?: synchronized(this) {
            // Re-checked inside the lock so racing callers build only one database; the
            // application context keeps no Activity alive.
            instance ?: Room.databaseBuilder(context.applicationContext, DVRDatabase::class.java, "dvr_companion.db")
                .addMigrations(migration1To2)
                .build()
                .also { instance = it }
        }
    }
}
