/*
 * Runs the single-device query built by DeviceDaoImpl.getDeviceForImei and turns its first row
 * into a DeviceEntity, or yields null when no row matches. The callable takes over the bound query
 * and releases it when call finishes.
 */
package app.db.device;

import android.database.Cursor;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class GetDeviceCallable implements Callable<DeviceEntity> {

    public final DeviceDaoImpl dao;
    public final RoomSQLiteQuery statement;


    public GetDeviceCallable(DeviceDaoImpl deviceDao, RoomSQLiteQuery statement) {
        this.dao = deviceDao;
        this.statement = statement;
    }

    @Override
    public DeviceEntity call() throws Exception {
        // maybeCopy false returns the live cursor without copying it into memory, and null passes
        // no cancellation signal at this level.
        Cursor cursor = DBUtil.query(this.dao.database, statement, false, null);
        DeviceEntity entity = null;
        try {
            // Columns are found by name, so the mapping does not depend on the order SELECT *
            // returns them in; a missing column throws before any row is read.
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
            // Only the first row is read; if several rows share the imei, the rest are ignored.
            if (cursor.moveToFirst()){
                final String _tmpDeviceName;

                final String _tmpDeviceSsid;

                final String _tmpDevicePassword;

                final String _tmpDeviceBleServiceUUid;

                final String _tmpDeviceImei;

                // getString yields null for a NULL column, so nullable fields carry through as
                // null.
                _tmpDeviceImei = cursor.getString(_cursorIndexOfDeviceImei);
                _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
                _tmpDeviceBleServiceUUid =
                        cursor.getString(_cursorIndexOfDeviceBleServiceUUid);
                _tmpDeviceSsid = cursor.getString(_cursorIndexOfDeviceSsid);
                _tmpDevicePassword = cursor.getString(_cursorIndexOfDevicePassword);
                final int _tmpWarningMute;

                // A NULL warning_mute is read as 0 by getInt.
                _tmpWarningMute = cursor.getInt(_cursorIndexOfWarningMute);
                entity = new DeviceEntity(_tmpDeviceImei,
                                                                _tmpDeviceName,
                                                                _tmpDeviceBleServiceUUid,
                                                                _tmpDeviceSsid,
                                                                _tmpDevicePassword,
                                                                _tmpWarningMute);
            }

        }
        finally {
            // Both run in finally, so the cursor is closed and statement.release() is called even when
            // mapping throws.
            cursor.close();
            statement.release();
        }
        // Still null when moveToFirst found no row.
        return entity;
    }
}
