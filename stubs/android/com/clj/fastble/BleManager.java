// Stand-in for FastBle's BleManager (com.clj.fastble.BleManager), written from the app's callers. Instead of a radio it
// scans and connects to the stand-in peripherals in range (stubs.devices.Peripherals); every callback arrives on the
// main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.devices.PeripheralLink;
import stubs.devices.Peripherals;
import stubs.devices.StandInPeripheral;

public class BleManager {

    private static final long DISCOVERY_INTERVAL = 100;
    private static final long CONNECT_DELAY = 300;
    private static final long CONNECT_TIMEOUT = 10000;
    private static final int MAX_MTU = 512;
    // Android's status for a link that timed out (the peripheral went out of range).
    private static final int STATUS_LINK_LOST = 8;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private Scan scan;

    private BleManager() {
        Peripherals.INSTANCE.setOnCleared(this::reset);
    }

    /** After Peripherals.clear(): no scan, no links. */
    private void reset() {
        for (Connection connection : connections.values()) {
            connection.peripheral.disconnect();
        }
        connections.clear();
        scan = null;
        scanState = BleScanState.STATE_IDLE;
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            handler.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        Scan current = new Scan(callback);
        scan = current;
        handler.post(() -> callback.onScanStarted(true));
        List<StandInPeripheral> matching = new ArrayList<>();
        for (StandInPeripheral peripheral : Peripherals.all()) {
            if (matches(peripheral.getName())) {
                matching.add(peripheral);
            }
        }
        long delay = 0;
        for (StandInPeripheral peripheral : matching) {
            delay += DISCOVERY_INTERVAL;
            if (delay >= scanRule.getScanTimeOut()) {
                break;
            }
            handler.postDelayed(() -> {
                if (scan != current) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(remoteDevice(peripheral.getMac()), peripheral.getName(), peripheral.getRssi());
                current.found.add(bleDevice);
                callback.onLeScan(bleDevice);
                callback.onScanning(bleDevice);
            }, delay);
        }
        // The scan ends at its timeout, or as soon as every peripheral in range has been seen.
        long end = Math.min(scanRule.getScanTimeOut(), delay + DISCOVERY_INTERVAL);
        // Unlike FastBle, whose scan runs until its timeout, this stub ends 100 ms after the last
        // matching peripheral is reported. For example, two matches with a 10000 ms timeout are
        // reported at 100 and 200 ms, and the scan finishes at 300 ms.
        handler.postDelayed(() -> finishScan(current), end);
    }

    public void cancelScan() {
        if (scan != null) {
            finishScan(scan);
        }
    }

    private void finishScan(Scan finished) {
        if (scan != finished) {
            return;
        }
        scan = null;
        scanState = BleScanState.STATE_IDLE;
        List<BleDevice> result = new ArrayList<>(finished.found);
        handler.post(() -> finished.callback.onScanFinished(result));
    }

    private boolean matches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    public void connect(String mac, BleGattCallback callback) {
        StandInPeripheral peripheral = Peripherals.find(mac);
        String name = peripheral != null ? peripheral.getName() : null;
        connect(new BleDevice(remoteDevice(mac), name, peripheral != null ? peripheral.getRssi() : 0), callback);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        handler.post(callback::onStartConnect);
        String mac = bleDevice.getMac();
        StandInPeripheral peripheral = Peripherals.find(mac);
        if (peripheral == null) {
            handler.postDelayed(() -> callback.onConnectFail(bleDevice, new BleException(100, "Timeout Exception Occurred!")),
                    CONNECT_TIMEOUT);
            return;
        }
        handler.postDelayed(() -> {
            if (Peripherals.find(mac) != peripheral) {
                callback.onConnectFail(bleDevice, new BleException(101, "Gatt Exception Occurred! (device out of range)"));
                return;
            }
            Connection connection = connections.get(key(mac));
            if (connection == null) {
                connection = new Connection(bleDevice, peripheral, openGatt(bleDevice.getDevice(), peripheral));
                connections.put(key(mac), connection);
                peripheral.connect(connection);
            }
            connection.callback = callback;
            callback.onConnectSuccess(bleDevice, connection.gatt, BluetoothGatt.GATT_SUCCESS);
        }, CONNECT_DELAY);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connections.containsKey(key(bleDevice.getMac()));
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        Connection connection = connections.remove(key(bleDevice.getMac()));
        if (connection == null) {
            return;
        }
        connection.peripheral.disconnect();
        BleGattCallback callback = connection.callback;
        if (callback != null) {
            handler.post(() -> callback.onDisConnected(true, connection.bleDevice, connection.gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(key(bleDevice.getMac()));
        return connection == null ? null : connection.gatt;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify,
                       boolean useCharacteristicDescriptor, BleNotifyCallback callback) {
        Connection connection = connections.get(key(bleDevice.getMac()));
        handler.post(() -> {
            if (connection == null || connections.get(key(bleDevice.getMac())) != connection) {
                callback.onNotifyFailure(new BleException(102, "This device not connect!"));
            } else if (!connection.peripheral.setNotification(uuidService, uuidNotify, true)) {
                callback.onNotifyFailure(new BleException(103, "this characteristic not support notify!"));
            } else {
                connection.notifyCallbacks.put(key(uuidService) + "/" + key(uuidNotify), callback);
                callback.onNotifySuccess();
            }
        });
    }

    public void stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify, boolean useCharacteristicDescriptor) {
        Connection connection = connections.get(key(bleDevice.getMac()));
        if (connection != null) {
            connection.notifyCallbacks.remove(key(uuidService) + "/" + key(uuidNotify));
            connection.peripheral.setNotification(uuidService, uuidNotify, false);
        }
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        Connection connection = connections.get(key(bleDevice.getMac()));
        handler.post(() -> {
            if (connection == null || connections.get(key(bleDevice.getMac())) != connection) {
                callback.onReadFailure(new BleException(102, "This device not connect!"));
                return;
            }
            byte[] value = connection.peripheral.read(uuidService, uuidRead);
            if (value == null) {
                callback.onReadFailure(new BleException(103, "this characteristic not support read!"));
            } else {
                callback.onReadSuccess(value);
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        // This stub has no null check on data, unlike FastBle, which fails the write with "data is
        // Null!" before anything is sent.
        Connection connection = connections.get(key(bleDevice.getMac()));
        handler.post(() -> {
            if (connection == null || connections.get(key(bleDevice.getMac())) != connection) {
                callback.onWriteFailure(new BleException(102, "This device not connect!"));
            } else if (!connection.peripheral.write(uuidService, uuidWrite, data)) {
                callback.onWriteFailure(new BleException(103, "this characteristic not support write!"));
            } else {
                // The split flag is ignored. When split is true, FastBle sends the data in 20-byte
                // packets and reports each one with its index and the packet count. This stub
                // reports a single success with 1, 1 and the whole array.
                callback.onWriteSuccess(1, 1, data);
            }
        });
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection connection = connections.get(key(bleDevice.getMac()));
        handler.post(() -> {
            if (connection == null || connections.get(key(bleDevice.getMac())) != connection) {
                callback.onSetMTUFailure(new BleException(102, "This device not connect!"));
            } else if (mtu > MAX_MTU) {
                callback.onSetMTUFailure(new BleException(103, "requiredMtu should lower than 512 !"));
            } else {
                callback.onMtuChanged(connection.peripheral.requestMtu(mtu));
            }
        });
    }

    private static String key(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    private static BluetoothDevice remoteDevice(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac.toUpperCase(Locale.ROOT));
    }

    /**
     * A BluetoothGatt that lists the peripheral's services, so callers can look up its characteristics. Under
     * Robolectric the gatt's services are those its shadow "discovers", so they are handed to the shadow.
     */
    private BluetoothGatt openGatt(BluetoothDevice device, StandInPeripheral peripheral) {
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
        });
        int properties = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, gatt);
            Method addService = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            for (Map.Entry<String, List<String>> entry : peripheral.getServices().entrySet()) {
                BluetoothGattService service = new BluetoothGattService(UUID.fromString(entry.getKey()),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);
                for (String characteristic : entry.getValue()) {
                    service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(characteristic),
                            properties, permissions));
                }
                addService.invoke(shadow, service);
            }
            gatt.discoverServices();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the BLE stand-in needs Robolectric's BluetoothGatt shadow", e);
        }
        return gatt;
    }

    private static class Scan {
        final BleScanCallback callback;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }
    }

    private class Connection implements PeripheralLink {
        final BleDevice bleDevice;
        final StandInPeripheral peripheral;
        final BluetoothGatt gatt;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleGattCallback callback;

        Connection(BleDevice bleDevice, StandInPeripheral peripheral, BluetoothGatt gatt) {
            this.bleDevice = bleDevice;
            this.peripheral = peripheral;
            this.gatt = gatt;
        }

        @Override
        public void notify(String service, String characteristic, byte[] value) {
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(key(service) + "/" + key(characteristic));
                if (notifyCallback != null && connections.get(key(bleDevice.getMac())) == this) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void lost() {
            if (connections.remove(key(bleDevice.getMac())) != this) {
                return;
            }
            BleGattCallback gattCallback = callback;
            if (gattCallback != null) {
                handler.post(() -> gattCallback.onDisConnected(false, bleDevice, gatt, STATUS_LINK_LOST));
            }
        }
    }
}
