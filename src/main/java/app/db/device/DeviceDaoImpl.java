/*
 * Stores DeviceEntity rows in the device_info table through Room. The constructor builds one
 * insert, one delete and one update adapter on the shared database. Each DAO method wraps its work
 * in a callable from this package and hands it to CoroutinesRoom.execute, which runs the callable
 * and resumes $completion with its result. Read methods acquire and bind a RoomSQLiteQuery that
 * the read callable later releases. Write methods pass the entities to a callable that runs the
 * matching adapter inside a transaction.
 */
package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * device_info 表的插入、删除与更新适配器，以及 DeviceDao 的查询与写入。
 */
public final class DeviceDaoImpl implements DeviceDao {

    /**
     * The callables use this same database for the transaction around each batch.
     */
    public final RoomDatabase database;
    /**
     * Used by InsertDevicesCallable; binds all six columns in the order of the INSERT column list.
     */
    public final EntityInsertionAdapter<DeviceEntity> insertionAdapter;
    /**
     * Used by DeleteDevicesCallable; binds only the imei, so rows are matched on device_imei
     * alone.
     */
    public final EntityDeletionOrUpdateAdapter<DeviceEntity> deletionAdapter;
    /**
     * Used by UpdateDevicesCallable; binds seven parameters, the last being the imei for the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<DeviceEntity> updateAdapter;


    public DeviceDaoImpl(RoomDatabase database){
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<DeviceEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that hits a uniqueness conflict overwrites the
                // existing row instead of throwing.
                return "INSERT OR REPLACE INTO `device_info` (`device_imei`,`device_name`,`device_ble_service_uuid`,`device_ssid`,`device_password`,`warning_mute`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceEntity value) {

                // Parameter indexes are 1-based and follow the column list in createQuery; each
                // nullable string goes through bindNull because the framework's bindString does
                // not accept null.
                if (value.getDeviceImei() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceImei());
                }

                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }

                if (value.getDeviceBleServiceUUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDeviceBleServiceUUid());
                }

                if (value.getDeviceSsid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceSsid());
                }

                if (value.getDevicePassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDevicePassword());
                }

                // warning_mute has no null branch; it is always bound, as the int widened to long.
                statement.bindLong(6, (long) value.getWarningMute());
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DeviceEntity>(database) {
            @Override
            public String createQuery() {
                // A null imei binds NULL, and `= NULL` is never true in SQL, so such an entity
                // deletes no row and adds 0 to the count.
                return "DELETE FROM `device_info` WHERE `device_imei` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceEntity value) {
                if (value.getDeviceImei() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceImei());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceEntity>(database) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the entity's current imei, so an entity whose imei was
                // changed matches no row and updates nothing; OR ABORT makes a constraint conflict
                // fail the statement.
                return "UPDATE OR ABORT `device_info` SET `device_imei` = ?,`device_name` = ?,`device_ble_service_uuid` = ?,`device_ssid` = ?,`device_password` = ?,`warning_mute` = ? WHERE `device_imei` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceEntity value) {
                if (value.getDeviceImei() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceImei());
                }

                if (value.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDeviceName());
                }

                if (value.getDeviceBleServiceUUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDeviceBleServiceUUid());
                }

                if (value.getDeviceSsid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeviceSsid());
                }

                if (value.getDevicePassword() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDevicePassword());
                }

                statement.bindLong(6, (long) value.getWarningMute());
                // Parameter 7 repeats the imei for the WHERE clause, after the six SET values.
                if (value.getDeviceImei() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceImei());
                }
            }
        };
    }

    @Override
    public Object getAllDevices(Continuation<? super List<DeviceEntity>> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_info", 0);
        // false runs the read outside a transaction; the cancellation signal lets cancelling the
        // coroutine cancel the query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new ListDevicesCallable(this, query), $completion);
    }

    @Override
    public Object getDeviceForImei(String imei, Continuation<? super DeviceEntity> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_info WHERE device_imei = ?", 1);
        // A null imei binds NULL, which matches no row, so the callable resolves to null.
        if (imei == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, imei);
        }
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new GetDeviceCallable(this, query), $completion);
    }

    @Override
    public Object insertDevice(DeviceEntity[] entities, Continuation<? super Unit> $completion) {
        // true marks this as a write, so Room runs it on its transaction dispatcher; the callable
        // still opens its own transaction around the batch.
        return CoroutinesRoom.execute(database, true, new InsertDevicesCallable(this, entities), $completion);
    }

    @Override
    public Object updateDevice(DeviceEntity[] entities, Continuation<? super Integer> $completion) {
        // Resolves to the total rows changed across all entities, 0 for an empty array.
        return CoroutinesRoom.execute(database, true, new UpdateDevicesCallable(this, entities), $completion);
    }

    @Override
    public Object deleteDeviceList(List<DeviceEntity> list, Continuation<? super Integer> $completion) {
        // Resolves to the total rows deleted; for example, a list of three devices where one imei
        // is absent gives 2.
        return CoroutinesRoom.execute(database, true, new DeleteDevicesCallable(this, list), $completion);
    }
}
