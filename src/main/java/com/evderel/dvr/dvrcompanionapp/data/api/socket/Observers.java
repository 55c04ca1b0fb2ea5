/*
 * Called on the push thread for each notification, with data already decoded according to its
 * method.
 */
package com.evderel.dvr.dvrcompanionapp.data.api.socket;

import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData;

/**
 * Receives each notification the dashcam pushes (SocketManager.registerDataChange).
 */
public interface Observers {
    void update(NotifyData data);
}
