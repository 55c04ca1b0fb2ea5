/*
 * Tracks one Bluetooth headset and its SCO audio link through a single State value. The profile
 * listener receives the headset proxy, and the broadcast receiver follows headset and audio-link
 * changes. startBluetooth, stopSco, updateDevice and stop move the state, and each callback path
 * ends by asking EcallAudioManager to route audio again. Nothing in this class moves state off
 * UNINITIALIZED, and until something does, both callbacks and updateDevice ignore every event.
 */
package com.evderel.dvr.dvrcompanionapp.ui.twilio.ecall;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.List;

import app.twilio.calldata.audio.EcallAudioManager;

/**
 * The Bluetooth headset and its SCO audio link for an ecall. CallConnectObserver sets it up (receiver, profile
 * proxy); each change of the headset or its audio link has EcallAudioManager route the audio again.
 */
public class BluetoothManager {
    public enum State { UNINITIALIZED, ERROR, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED }

    /**
     * startBluetooth refuses once this many SCO starts are counted without a reset; scoAttempts
     * goes back to 0 when a headset connects or the link comes up.
     */
    private static final int MAX_SCO_ATTEMPTS = 2;

    public State state = State.UNINITIALIZED;
    public Context context;
    public AudioManager audioManager;
    public BluetoothAdapter adapter;
    public BluetoothHeadset headset;
    public BluetoothDevice device;
    public int scoAttempts;
    private final EcallAudioManager ecallAudioManager;

    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Only the headset profile matters; the proxy is kept so updateDevice can ask it for
            // connected devices.
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) return;
            headset = (BluetoothHeadset) proxy;
            ecallAudioManager.updateAudioDeviceState();
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) return;
            // stopSco runs before the state changes, since it only acts in the SCO states and
            // would do nothing once HEADSET_UNAVAILABLE is set.
            stopSco();
            headset = null;
            device = null;
            state = State.HEADSET_UNAVAILABLE;
            ecallAudioManager.updateAudioDeviceState();
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (state == State.UNINITIALIZED) return;
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int headsetState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (headsetState == BluetoothProfile.STATE_CONNECTED) {
                    // A fresh connection gives startBluetooth its two tries again.
                    scoAttempts = 0;
                } else if (headsetState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Closes any SCO link while the state still says SCO, before updateDevice
                    // overwrites it.
                    stopSco();
                }
                updateDevice();
            } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction())) {
                int audioState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                if (audioState == BluetoothHeadset.STATE_AUDIO_CONNECTED && state == State.SCO_CONNECTING) {
                    state = State.SCO_CONNECTED;
                    scoAttempts = 0;
                } else if (audioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && !isInitialStickyBroadcast()) {
                    state = State.HEADSET_AVAILABLE;
                }
            }
            ecallAudioManager.updateAudioDeviceState();
        }
    };

    public BluetoothManager(Context context, EcallAudioManager ecallAudioManager) {
        this.context = context;
        this.ecallAudioManager = ecallAudioManager;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public State getState() {
        return state;
    }

    /** Opens the SCO audio link to an available headset; false when there is none or two tries have failed. */
    public boolean startBluetooth() {
        // Example: the first call counts 1; if the link drops and the state returns to
        // HEADSET_AVAILABLE, a second call counts 2, and a third returns false until a reset.
        if (state != State.HEADSET_AVAILABLE || scoAttempts >= MAX_SCO_ATTEMPTS) return false;
        state = State.SCO_CONNECTING;
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        scoAttempts++;
        return true;
    }

    public void stopSco() {
        // Calling it while no link is opening or open does nothing.
        if (state != State.SCO_CONNECTING && state != State.SCO_CONNECTED) return;
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        state = State.HEADSET_AVAILABLE;
    }

    /** Reads again whether a headset is connected: HEADSET_AVAILABLE or HEADSET_UNAVAILABLE. */
    public void updateDevice() {
        if (state == State.UNINITIALIZED || headset == null) return;
        List<BluetoothDevice> devices = headset.getConnectedDevices();
        // Only the first connected device is kept; an empty list gives null and
        // HEADSET_UNAVAILABLE, and any SCO state is replaced.
        device = devices.isEmpty() ? null : devices.get(0);
        state = device == null ? State.HEADSET_UNAVAILABLE : State.HEADSET_AVAILABLE;
    }

    /** Ends the headset handling: the SCO link, the receiver and the profile proxy. */
    public void stop() {
        // A second call does nothing, since the first leaves the state UNINITIALIZED; stopSco runs
        // before that, while the SCO state is still visible to it.
        if (state == State.UNINITIALIZED) return;
        stopSco();
        context.unregisterReceiver(receiver);
        if (adapter != null && headset != null) adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        headset = null;
        device = null;
        state = State.UNINITIALIZED;
    }
}
