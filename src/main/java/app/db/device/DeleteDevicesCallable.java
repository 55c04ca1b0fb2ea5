package app.db.device;

import java.util.List;
import java.util.concurrent.Callable;

public class DeleteDevicesCallable implements Callable<Integer> {

    public final DeviceDaoImpl dao;
    /**
     * A raw List; each element goes to the deletion adapter, so anything that is not a
     * DeviceEntity throws ClassCastException.
     */
    public final List entities;

    public DeleteDevicesCallable(DeviceDaoImpl deviceDao, List entities) {
        this.dao = deviceDao;
        this.entities = entities;
    }

    @Override
    public Integer call() throws Exception {
        int total = 0;
        // The transaction is marked successful only after every entity is processed and ends in
        // finally either way.
        dao.database.beginTransaction();
        try {
            // Adds the rows changed for each entity; an empty list leaves the total at 0.
            total = dao.deletionAdapter.handleMultiple(entities);
            dao.database.setTransactionSuccessful();
        }finally {
            dao.database.endTransaction();
        }
        return Integer.valueOf(total);
    }
}
