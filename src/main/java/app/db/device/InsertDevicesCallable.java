package app.db.device;

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertDevicesCallable implements Callable<Unit> {

    public final DeviceDaoImpl dao;
    public final DeviceEntity[] entities;

    public InsertDevicesCallable(DeviceDaoImpl deviceDao, DeviceEntity[] entities) {
        this.dao = deviceDao;
        this.entities = entities;
    }

    @Override
    public Unit call() throws Exception {
        Unit unit;
        // The transaction is marked successful only after every entity is inserted and ends in
        // finally either way. An empty array inserts nothing but still commits.
        dao.database.beginTransaction();
        try {
            // One statement is reused for every entity and released even when an insert throws.
            dao.insertionAdapter.insert(entities);
            dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        }finally {
            dao.database.endTransaction();
        }
        return unit;
    }
}
