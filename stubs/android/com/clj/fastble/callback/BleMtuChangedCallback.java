// Stand-in for FastBle's MTU callback (com.clj.fastble.callback.BleMtuChangedCallback), written from the app's callers.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
