/*
 * Room database implementation holding one table, device_info, keyed by device_imei.
 * createOpenHelper hands Room's platform open helper a RoomOpenHelper at version 2. Its delegate
 * creates or drops the table and, on every open, stores the database and starts the invalidation
 * tracker that watches device_info. The DeviceDao is built lazily once and shared by all callers.
 */
package com.evderel.dvr.dvrcompanionapp.data.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.db.device.DeviceDaoImpl;
import app.db.device.DeviceDao;

/**
 * The implementation Room.databaseBuilder loads for DVRDatabase (written by hand, as Room's compiler would):
 * the device_info schema of version 2, opened through RoomOpenHelper so migration 1→2 runs on old files.
 */
public final class DVRDatabase_Impl extends DVRDatabase {
    /**
     * Passed as both the identity and the legacy hash, so RoomOpenHelper compares the stored hash
     * against this one value.
     */
    private static final String IDENTITY_HASH = "5d1c0b7e3f8a4e21b6c9d0a7f2e4b813";

    private volatile DeviceDao deviceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Apart from the key, warning_mute is the only column that cannot be null; an
                // insert that leaves it out gets 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`device_imei` TEXT NOT NULL, `device_name` TEXT, `device_ble_service_uuid` TEXT, `device_ssid` TEXT, `device_password` TEXT, `warning_mute` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`device_imei`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `device_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on every open, before any DAO call sees the database, so the invalidation
                // tracker is bound to this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only changes to device_info notify observers.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "device_info");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in a transaction; if it throws, endTransaction in finally rolls it
            // back because setTransactionSuccessful was never reached.
            beginTransaction();
            db.execSQL("DELETE FROM `device_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DeviceDao deviceInfoDao() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built DAO, and the second check inside the lock stops two threads from each
        // building one.
        if (deviceDao == null) {
            synchronized (this) {
                if (deviceDao == null) {
                    deviceDao = new DeviceDaoImpl(this);
                }
            }
        }
        return deviceDao;
    }
}
