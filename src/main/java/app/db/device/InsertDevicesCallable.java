package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import java.util.concurrent.Callable;

import l.n_2;

public class InsertDevicesCallable implements Callable<n_2> {

    public final DeviceDaoImpl dao;
    public final DeviceEntity[] entities;

    public InsertDevicesCallable(DeviceDaoImpl videoImageDevice, DeviceEntity[] entities) {
        this.dao = videoImageDevice;
        this.entities = entities;
    }

    @Override
    public n_2 call() throws Exception {
        n_2 unit;
        // j() runs only after every entity is inserted; f() runs in finally either way. An empty
        // array inserts nothing but still reaches j().
        dao.database.c();
        try {
            i.v.e<DeviceEntity> adapter = dao.insertionAdapter;
            // One statement is reused for every entity; adapter.d releases it in finally even when
            // an insert throws.
            i.x.a.f.f statement = adapter.a();
            try {
                for (DeviceEntity entity : entities) {
                    adapter.e(statement, entity);
                    statement.g.executeInsert();
                }
            } finally {
                adapter.d(statement);
            }
            dao.database.j();
            unit = n_2.a;
        }finally {
            dao.database.f();
        }
        return unit;
    }
}
