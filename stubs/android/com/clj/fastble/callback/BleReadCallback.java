// Stand-in for FastBle's read callback (com.clj.fastble.callback.BleReadCallback), written from the app's callers.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
