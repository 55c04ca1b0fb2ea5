/*
 * Callback pair that SocketManager's listener receives on each change of the push connection.
 */
package com.evderel.dvr.dvrcompanionapp.data.api.socket;

/**
 * Told when the push connection to the dashcam comes up or goes down (SocketManager.setStateListener).
 */
public interface StateObserver {
    void onLine();

    void offLine();
}
