package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import java.util.concurrent.Callable;

public class UpdateDevicesCallable implements Callable<Integer> {

    public final DeviceDaoImpl dao;
    public final DeviceEntity[] entities;


    public UpdateDevicesCallable(DeviceDaoImpl deviceDao, DeviceEntity[] entities) {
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
            // Adds the rows changed for each entity; an empty array leaves the total at 0.
            total = dao.updateAdapter.handleMultiple(entities);
            dao.database.setTransactionSuccessful();
        }finally {
            dao.database.endTransaction();
        }
        return Integer.valueOf(total);
    }
}
