// Stand-in for FastBle's scan rule (com.clj.fastble.scan.BleScanRuleConfig), written from the app's callers:
// Builder().setDeviceName(fuzzy, names...).setAutoConnect(..).setScanTimeOut(ms).build().
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String[] deviceNames = null;
    private boolean fuzzy = false;
    private boolean autoConnect = false;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        /**
         * build returns the builder's own config object each time, so setter calls made after
         * build change configs already built; FastBle's build returns a new config.
         */
        public BleScanRuleConfig build() {
            return config;
        }
    }
}
