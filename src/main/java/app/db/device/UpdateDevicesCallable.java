package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import java.util.concurrent.Callable;

public class UpdateDevicesCallable implements Callable<Integer> {

    public final DeviceDaoImpl dao;
    public final DeviceEntity[] entities;


    public UpdateDevicesCallable(DeviceDaoImpl videoImageDevice, DeviceEntity[] all) {
        this.dao = videoImageDevice;
        this.entities = all;
    }

    @Override
    public Integer call() throws Exception {
        int total = 0;
        // j() runs only after every entity is processed; f() runs in finally either way.
        dao.database.c();
        try {
            i.v.d_2<DeviceEntity> adapter = dao.updateAdapter;
            i.x.a.f.f statement = adapter.a();
            int updated;
            try {
                int length = entities.length;
                updated = 0;
                for (int index = 0; index < length; index++) {
                    adapter.e(statement, entities[index]);
                    // Adds statement.a() for each entity; an empty array leaves the total at 0.
                    updated += statement.a();
                }
            } finally {
                adapter.d(statement);
            }
            // total starts at 0, so total2 equals updated; total is set only after j() returns.
            int total2 = total + updated;
            dao.database.j();
            total = total2;
        }finally {
            dao.database.f();
        }
        return Integer.valueOf(total);
    }
}
