/*
 * Holds one flag that is fixed at build time. The Builder starts it at true, so settings built
 * without setAutoUpdateModeEnabled activate each fetch at once.
 */
package com.zenratra.sdk.cconfig;

public class RemoteConfigSettings {
    private final boolean autoUpdateModeEnabled;

    private RemoteConfigSettings(Builder builder) {
        autoUpdateModeEnabled = builder.autoUpdateModeEnabled;
    }

    /**
     * With auto update on, each fetch becomes active by itself.
     */
    public boolean isAutoUpdateModeEnabled() {
        return autoUpdateModeEnabled;
    }

    public static class Builder {
        private boolean autoUpdateModeEnabled = true;

        /**
         * Returns the builder so that calls can be chained before build.
         */
        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            autoUpdateModeEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
