// Stand-in for FastBle's scan state (com.clj.fastble.data.BleScanState), written from the app's callers.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
