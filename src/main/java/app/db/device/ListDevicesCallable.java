/*
 * Runs the all-devices query from DeviceDaoImpl.getAllDevices and maps every row to a
 * DeviceEntity, in cursor order. Column indexes are looked up once by name before the loop, and
 * the query is released when call finishes.
 */
package app.db.device;

import android.database.Cursor;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ListDevicesCallable implements Callable<List<DeviceEntity>> {
    public final RoomSQLiteQuery statement;
    public final DeviceDaoImpl dao;

    public ListDevicesCallable(DeviceDaoImpl deviceDao, RoomSQLiteQuery statement) {
        this.dao = deviceDao;
        this.statement = statement;
    }

    @Override
    public List<DeviceEntity> call() throws Exception {
        List<DeviceEntity> result = null;
        // The cursor is not copied into memory, and no cancellation signal is passed here.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Looking indexes up once by name keeps the per-row loop to plain index reads; a
            // missing column throws IllegalArgumentException before any row is mapped.
            int _cursorIndexOfDeviceImei =
                    CursorUtil.getColumnIndexOrThrow(cursor,"device_imei");
            int _cursorIndexOfDeviceName =
                    CursorUtil.getColumnIndexOrThrow(cursor,"device_name");
            int _cursorIndexOfDeviceBleServiceUUid =
                    CursorUtil.getColumnIndexOrThrow(cursor,"device_ble_service_uuid");
            int _cursorIndexOfDeviceSsid =
                    CursorUtil.getColumnIndexOrThrow(cursor,"device_ssid");
            int _cursorIndexOfDevicePassword =
                    CursorUtil.getColumnIndexOrThrow(cursor,"device_password");
            int _cursorIndexOfWarningMute =
                    CursorUtil.getColumnIndexOrThrow(cursor,"warning_mute");

            // Sized to the row count so adding every row needs no regrowth; an empty table yields
            // an empty list, never null.
            result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once,
            // including the first.
            while (cursor.moveToNext()) {
                final String _tmpDeviceName;

                final String _tmpDeviceSsid;

                final String _tmpDevicePassword;

                final String _tmpDeviceBleServiceUUid;

                final String _tmpDeviceImei;

                _tmpDeviceImei = cursor.getString(_cursorIndexOfDeviceImei);
                _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
                _tmpDeviceBleServiceUUid =
                        cursor.getString(_cursorIndexOfDeviceBleServiceUUid);
                _tmpDeviceSsid = cursor.getString(_cursorIndexOfDeviceSsid);
                _tmpDevicePassword = cursor.getString(_cursorIndexOfDevicePassword);
                final int _tmpWarningMute;

                // getInt reads a NULL warning_mute as 0, while the getString calls above keep NULL
                // text columns as null.
                _tmpWarningMute = cursor.getInt(_cursorIndexOfWarningMute);
                final DeviceEntity _item;
                _item = new DeviceEntity(_tmpDeviceImei,
                        _tmpDeviceName,
                        _tmpDeviceBleServiceUUid,
                        _tmpDeviceSsid,
                        _tmpDevicePassword,
                        _tmpWarningMute);
                result.add(_item);
            }

        }
        finally {
            // Both run in finally, so the cursor is closed and statement.release() is called even when
            // mapping throws.
            cursor.close();
            statement.release();
        }
        // Always a non-null list here, since result is only left null when an exception is already
        // propagating.
        return result;

    }
}
