package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import i.v.i_2;

/**
 * device_info 表的插入、删除与更新适配器。
 */
public final class DeviceDaoImpl implements VideoImageMarker {

    /**
     * The callables use this same database for their c, j and f calls around each batch.
     */
    public final i_2 database;
    public final i.v.e<DeviceEntity> insertionAdapter;
    public final i.v.d_2<DeviceEntity> deletionAdapter;
    public final i.v.d_2<DeviceEntity> updateAdapter;


    public DeviceDaoImpl(i_2 database){
        this.database = database;

        // INSERT OR REPLACE: on a uniqueness conflict the old row is replaced rather than the
        // insert failing.
        this.insertionAdapter = new i.v.e<DeviceEntity>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `device_info` (`device_imei`,`device_name`,`device_ble_service_uuid`,`device_ssid`,`device_password`,`warning_mute`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(i.x.a.f.f statement, DeviceEntity value) {

                if (value.getDeviceImei() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.getDeviceImei());
                }

                if (value.getDeviceName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.getDeviceName());
                }

                if (value.getDeviceBleServiceUUid() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.getDeviceBleServiceUUid());
                }

                if (value.getDeviceSsid() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.getDeviceSsid());
                }

                if (value.getDevicePassword() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.getDevicePassword());
                }

                // warning_mute is a primitive, so it is never null and is always bound as a long.
                statement.f.bindLong(6, (long) value.getWarningMute());
            }
        };

        this.deletionAdapter = new i.v.d_2<DeviceEntity>(database) {
            @Override
            public String c() {
                // Only device_imei is bound; the other fields of the entity play no part.
                return "DELETE FROM `device_info` WHERE `device_imei` = ?";
            }

            @Override
            public void e(i.x.a.f.f statement, DeviceEntity value) {
                if (value.getDeviceImei() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.getDeviceImei());
                }
            }
        };

        this.updateAdapter = new i.v.d_2<DeviceEntity>(database) {
            @Override
            public String c() {
                // UPDATE OR ABORT: a constraint failure aborts the statement. The imei fills both
                // slot 1 and the WHERE slot 7, so this adapter never changes a row's imei.
                return "UPDATE OR ABORT `device_info` SET `device_imei` = ?,`device_name` = ?,`device_ble_service_uuid` = ?,`device_ssid` = ?,`device_password` = ?,`warning_mute` = ? WHERE `device_imei` = ?";
            }

            @Override
            public void e(i.x.a.f.f statement, DeviceEntity value) {
                if (value.getDeviceImei() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.getDeviceImei());
                }

                if (value.getDeviceName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.getDeviceName());
                }

                if (value.getDeviceBleServiceUUid() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.getDeviceBleServiceUUid());
                }

                if (value.getDeviceSsid() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.getDeviceSsid());
                }

                if (value.getDevicePassword() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.getDevicePassword());
                }

                statement.f.bindLong(6, (long) value.getWarningMute());
                // Slot 7 repeats the imei for the WHERE clause.
                if (value.getDeviceImei() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, value.getDeviceImei());
                }
            }
        };
    }
}
