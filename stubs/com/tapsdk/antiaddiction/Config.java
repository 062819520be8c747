// Stand-in for the TapTap anti-addiction SDK's settings.
package com.tapsdk.antiaddiction;

public class Config {
    public final String clientId;

    private Config(String clientId) {
        this.clientId = clientId;
    }

    public static class Builder {
        private String clientId;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * This and showSwitchAccount drop their flag, while the SDK's builder keeps both.
         */
        public Builder enableTapLogin(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config(clientId);
        }
    }
}
