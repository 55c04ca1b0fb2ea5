package app.db.device;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class DeleteDevicesCallable implements Callable<Integer> {

    public final DeviceDaoImpl dao;
    /**
     * A raw List; each element goes to the deletion adapter, so anything that is not a
     * DeviceEntity throws ClassCastException.
     */
    public final List entities;

    public DeleteDevicesCallable(DeviceDaoImpl videoImageDevice, List deviceEntities) {
        this.dao = videoImageDevice;
        this.entities = deviceEntities;
    }

    @Override
    public Integer call() throws Exception {
        int total = 0;
        // j() runs only after every entity is processed; f() runs in finally either way.
        dao.database.c();

        try {
            i.v.d_2 adapter = dao.deletionAdapter;
            i.x.a.f.f statement = adapter.a();
            int deleted;
            try {
                Iterator iterator = entities.iterator();
                deleted = 0;
                while (iterator.hasNext()) {
                    adapter.e(statement, iterator.next());
                    // Adds statement.a() for each entity; an empty list leaves the total at 0.
                    deleted += statement.a();
                }
            } finally {
                adapter.d(statement);
            }
            // total starts at 0, so total2 equals deleted; total is set only after j() returns.
            int total2 = total + deleted;
            dao.database.j();
            total = total2;
        }finally {
            dao.database.f();
        }
        return Integer.valueOf(total);
    }
}
